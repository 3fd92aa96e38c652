package com.renvefen.common;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.ConfigItemsList;
import com.renvefen.entity.http.Result;

import java.util.List;

/**
 * 解析服务器配置列表数据
 */
 final class ConfigListType 
 extends TypeToken<Result<List<ConfigItemsList>>> {
			
}
