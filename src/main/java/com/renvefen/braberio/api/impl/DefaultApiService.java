package com.renvefen.braberio.api.impl;

import com.renvefen.braberio.api.ApiRequest;
import com.renvefen.braberio.api.base.BaseApiService;

/**
 * 基础业务接口实现类
 */
public class DefaultApiService extends BaseApiService implements ApiRequest {

}
