/*
 * Builds a merchant order number by concatenating a random UUID with a random int, keeping the
 * first 15 characters and returning MD5.getMD5 of them.
 */
package com.renvefen.braberio.common;

import java.util.Random;
import java.util.UUID;

public class OrderUtil {

	/**
	 * 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 */
	public static String getOutTradeNo() {
        // 实例化一个随机数生成器类
        Random random = new Random();
        // 随机数拼接在UUID之后，取前15位再做MD5
        String rStr = random.nextInt() + "";
        rStr = UUID.randomUUID().toString() + rStr;
        // 得到字符串
        String result = rStr.substring(0, 15);
        result = MD5.getMD5(result);
        return result;
    }
}
