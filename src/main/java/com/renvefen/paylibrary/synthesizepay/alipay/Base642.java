/*
 * Encodes and decodes standard Base64 with = padding, which RsaSigner uses to read the private key
 * and to format the signature. Encoding turns each three bytes into four characters. Decoding
 * reads four characters at a time and skips whitespace between groups, so the spaces that encode
 * inserts are accepted.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	/**
	 * Maps one Base64 character to its 6-bit value. '=' counts as 0 so that a padded group can be
	 * combined like a full one, and any other character throws.
	 */
	private static int decodeChar(char ch) {
		if (ch >= 'A' && ch <= 'Z') {
			return ch - 'A';
		} else if (ch >= 'a' && ch <= 'z') {
			return ch - 'a' + 26;
		} else if (ch >= '0' && ch <= '9') {
			return ch - '0' + 26 + 26;
		} else {
			switch (ch) {
				case '+':
					return 62;
				case '/':
					return 63;
				case '=':
					return 0;
				default:
					throw new RuntimeException(
							"unexpected code: " + ch);
			}
		}
	}
	/**
	 * Encodes bytes into Base64, inserting a space after every 15 groups of four characters
	 * @param binaryData Array containing binaryData
	 * @return Encoded Base64 string
	 */
	public static String encode(byte[] binaryData) {
		StringBuffer buffer = new StringBuffer((int) (binaryData.length * 3 / 2));
		int i = 0;
		int nbrChars = 0;
		int numberDataBytes = binaryData.length;
		int index;
		for (i = 0; i <= numberDataBytes - 3; i += 3) {
			// Three bytes form a 24-bit number split into four 6-bit indexes. For example, 0x4D
			// 0x61 0x6E gives 19, 22, 5 and 46, which is "TWFu".
			index = ((binaryData[i] & 0xFF) << 16) | ((binaryData[i + 1] & 0xFF) << 8) | (binaryData[i + 2] & 0xFF);
			buffer.append(ALPHABET[(index >> 18) & 0x3F]);
			buffer.append(ALPHABET[(index >> 12) & 0x3F]);			
			buffer.append(ALPHABET[(index >> 6) & 0x3F]);
			buffer.append(ALPHABET[index & 0x3F]);
			if(nbrChars >= 14){
				buffer.append(" ");
				nbrChars = 0;
			} else {
				nbrChars +=1;
			}
		}
		// After the loop i points at the leftover bytes. Two left give three characters plus "="
		// (0x4D 0x61 gives "TWE="), one left gives two characters plus "==", and none adds
		// nothing.
		if (i == (numberDataBytes - 2)) {
			index = ((binaryData[i] & 0xFF) << 16) | ((binaryData[i + 1] & 0xFF) << 8);
			buffer.append(ALPHABET[(index >> 18) & 0x3F]);
			buffer.append(ALPHABET[(index >> 12) & 0x3F]);
			buffer.append(ALPHABET[(index >> 6) & 0x3F]);
			buffer.append("="); 
		} else if (i == (numberDataBytes - 1)) {
			index = (binaryData[i] & 0xFF) << 16;
			buffer.append(ALPHABET[(index >> 18) & 0x3F]);

			buffer.append(ALPHABET[(index >> 12) & 0x3F]);
			buffer.append("==");
		} 
		return buffer.toString();
	}
	/**
	 * Decodes Base64 String
	 * @param encoded Encoded Base64 String
	 * @param out decoded hexOctets written to given OutputStream.
	 * @throws IOException
	 */
	private static void decodeToStream(String encoded, OutputStream out)
			throws IOException {
		int length = encoded.length();
		int i = 0;
		while (i < length) {
			// Characters at or below space are skipped only before a group. The group itself must
			// be four Base64 characters.
			while (i < length && encoded.charAt(i) <= ' ') {
				i++;
			}
			if (i == length) {
				break; 
			}
			int b0 = decodeChar(encoded.charAt(i + 0));
			int b1 = decodeChar(encoded.charAt(i + 1));
			int b2 = decodeChar(encoded.charAt(i + 2));
			int b3 = decodeChar(encoded.charAt(i + 3));
			int bx24b18b12b6b0 = (b0 << 18) 
					+ (b1 << 12) 
					+ (b2 << 6) 
					+ b3;
			// The first byte is always written. A '=' in the third place ends the decode after one
			// byte and in the fourth after two, so "TWE=" yields 0x4D 0x61. Decoding stops at the
			// first padded group.
			out.write((bx24b18b12b6b0 >> 16) & 0xFF);
			if (encoded.charAt(i + 2) == '=') {
				break;
			}
			out.write((bx24b18b12b6b0 >> 8) & 0xFF); 
			if (encoded.charAt(i + 3) == '=') {
				break;
			}
			out.write(bx24b18b12b6b0 & 0xFF);
			i += 4;
		}
	}
	public static byte[] decode(String base64) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeToStream(base64, bos);
		} catch (IOException ex) {
			// decodeToStream declares IOException, and any such exception is rethrown unchecked
			// without its cause.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}
}
