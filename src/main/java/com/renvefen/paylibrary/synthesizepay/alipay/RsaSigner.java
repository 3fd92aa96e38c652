/*
 * Produces a SHA1withRSA signature over the UTF-8 bytes of content, using a Base64 PKCS#8 private
 * key, and returns it Base64-encoded through Base642. Any failure, such as a malformed key, is
 * printed and null is returned.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 *  支付宝 签名
 *
 */
public class RsaSigner {
	public static String sign(String content, String privateKey) {
		String charset = "UTF-8";
		try {
			PKCS8EncodedKeySpec priPKCS8 	= new PKCS8EncodedKeySpec( Base642.decode( privateKey ) );
			KeyFactory keyf 				= KeyFactory.getInstance("RSA");
			PrivateKey priKey 				= keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA1WithRSA");  
			signature.initSign(priKey);
			signature.update(content.getBytes(charset));
			byte[] signed 			= signature.sign();  
			return Base642.encode(signed);
		}
		catch (Exception e) {
			e.printStackTrace();
		}     
		return null;
	}

}
