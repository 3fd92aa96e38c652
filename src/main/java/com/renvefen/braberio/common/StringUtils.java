package com.renvefen.braberio.common;

import com.renvefen.common.GsonHolder;
import android.text.TextUtils;

import com.zennovio.bean.City;
import com.zennovio.bean.Provence;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.entity.JProvence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.List;

public class StringUtils {

	/**
	 * <p>
	 * Checks if a String is empty ("") or null.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils.isEmpty(null)      = true
	 * StringUtils.isEmpty("")        = true
	 * StringUtils.isEmpty(" ")       = false
	 * StringUtils.isEmpty("bob")     = false
	 * StringUtils.isEmpty("  bob  ") = false
	 * </pre>
	 * 
	 * <p>
	 * It does not trim the String. That functionality is available in
	 * isBlank().
	 * </p>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is empty or null
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * <p>
	 * Checks if a String is not empty ("") and not null.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils.isNotEmpty(null)      = false
	 * StringUtils.isNotEmpty("")        = false
	 * StringUtils.isNotEmpty(" ")       = true
	 * StringUtils.isNotEmpty("bob")     = true
	 * StringUtils.isNotEmpty("  bob  ") = true
	 * </pre>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is not empty and not null
	 */

	public static boolean isNotEmpty(String str) {
		return !StringUtils.isEmpty(str);
	}

	/**
	 * <p>
	 * Checks if a String is whitespace, empty ("") or null.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils.isBlank(null)      = true
	 * StringUtils.isBlank("")        = true
	 * StringUtils.isBlank(" ")       = true
	 * StringUtils.isBlank("bob")     = false
	 * StringUtils.isBlank("  bob  ") = false
	 * </pre>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is null, empty or whitespace
	 */

	public static boolean isBlank(String str) {
		int strLen;
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when any argument is blank; no arguments count as blank.
	 */
	public static boolean isBlankOr(String... str) {
		if (str.length == 0)
			return true;
		for (String s : str)
			if (isBlank(s))
				return true;
		return false;
	}

	/**
	 * True only when every argument is blank, including when none are given.
	 */
	public static boolean isBlankAnd(String... str) {
		for (String s : str)
			if (!isBlank(s))
				return false;
		return true;
	}

	/**
	 * <p>
	 * Checks if a String is not empty (""), not null and not whitespace only.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils.isNotBlank(null)      = false
	 * StringUtils.isNotBlank("")        = false
	 * StringUtils.isNotBlank(" ")       = false
	 * StringUtils.isNotBlank("bob")     = true
	 * StringUtils.isNotBlank("  bob  ") = true
	 * </pre>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is not empty and not null and not
	 *         whitespace
	 */

	public static boolean isNotBlank(String str) {
		return !StringUtils.isBlank(str);
	}

	public static String listToString(List<String> list) {
		// Null or empty lists give null, not "". Items are joined with commas, e.g. [a, b, c]
		// gives "a,b,c".
		String strs = null;
		if (list != null && !list.isEmpty()) {
			StringBuilder strBuilder = new StringBuilder(list.size() * 2 - 1);
			for (int i = 0; i < list.size(); i++) {
				strBuilder.append(list.get(i));
				if (i < list.size() - 1) {
					strBuilder.append(",");
				}
			}
			strs = strBuilder.toString();
		}
		return strs;
	}

	/**
	 * Items are joined with no separator, e.g. [a, b] gives "ab"; a null or empty list gives null.
	 */
	public static String toString(List<String> list) {
		String strs = null;
		if (list != null && !list.isEmpty()) {
			StringBuilder strBuilder = new StringBuilder(list.size());
			for (int i = 0; i < list.size(); i++) {
				strBuilder.append(list.get(i));
			}
			strs = strBuilder.toString();
		}
		return strs;
	}

	/**
	 * Line breaks are dropped when lines are joined. Any failure is logged and whatever was read
	 * so far is returned, possibly "".
	 */
	public static String FileReadAssetsText(String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			InputStream inputStream = ApplicationEx.appContext.getAssets()
					.open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			try {
				String lineString = null;
				while ((lineString = reader.readLine()) != null) {
					stringBuilder.append(lineString);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// 关闭流
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			LOG.E("FileReadAssetsText", e.getMessage());
		}

		return stringBuilder.toString();
	}

	public static String getAddress(String provinceId, String cityId) {
		String str = FileReadAssetsText("provence.json");
		// The asset is read and parsed again on every call, with no caching.
		JProvence jProvence = GsonHolder.getGson().fromJson(str, JProvence.class);
		List<Provence> listProvences = jProvence.getBody();
		int all = listProvences.size();
		for (int i = 0; i < all; i++) {
			// IDs are compared as strings, so provinceId must match the JSON value's text form
			// exactly. A known province with an unknown city returns only the province name; an
			// unknown province returns "".
			if (("" + listProvences.get(i).getProvinceId()).equals(provinceId)) {
				String provincename = listProvences.get(i).getProvinceName();
				List<City> lists = listProvences.get(i).getCitys();
				int citysize = lists.size();
				for (int j = 0; j < citysize; j++) {
					if (("" + lists.get(j).getCityId()).equals(cityId)) {
						return provincename + " " + lists.get(j).getCityName();
					}
				}
				return provincename;
			}
		}
		return "";
	}
	public static String getAddress(String provinceId, String cityId, boolean isfirst) {
		String str = FileReadAssetsText("provence.json");
		JProvence jProvence = GsonHolder.getGson().fromJson(str, JProvence.class);
		List<Provence> listProvences = jProvence.getBody();
		int all = listProvences.size();
		for (int i = 0; i < all; i++) {
			if (("" + listProvences.get(i).getProvinceId()).equals(provinceId)) {
				// With isfirst false and a matched city the result starts with a space, e.g. "
				// cityName".
				String provincename = "";
				if(isfirst){
					provincename = listProvences.get(i).getProvinceName();
				}
				List<City> lists = listProvences.get(i).getCitys();
				int citysize = lists.size();
				for (int j = 0; j < citysize; j++) {
					if (("" + lists.get(j).getCityId()).equals(cityId)) {
						return provincename + " " + lists.get(j).getCityName();
					}
				}
				return provincename;
			}
		}
		return "";
	}

	/**
	 * Looks up IDs by name. Fields stay unset when no name matches, and only the province fields
	 * are set when the city is not found.
	 */
	public static com.renvefen.entity.City againstAddress(
			String provinceName, String cityName) {
		com.renvefen.entity.City city = new com.renvefen.entity.City();
		String str = FileReadAssetsText("provence.json");
		JProvence jProvence = GsonHolder.getGson().fromJson(str, JProvence.class);
		List<Provence> listProvences = jProvence.getBody();
		int all = listProvences.size();

		for (int i = 0; i < all; i++) {
			if (("" + listProvences.get(i).getProvinceName())
					.equals(provinceName)) {
				city.provenceId = listProvences.get(i).getProvinceId();
				city.provenceName = listProvences.get(i).getProvinceName();
				List<City> lists = listProvences.get(i).getCitys();
				int citysize = lists.size();
				for (int j = 0; j < citysize; j++) {
					if (lists.get(j).getCityName().equals(cityName)) {
						city.cityCode = lists.get(j).getCityId();
						city.cityName = lists.get(j).getCityName();
						return city;
					}
				}
				return city;
			}
		}
		return city;
	}

	/**
	 * 格式化string
	 * @param param 需要格式化的参数
	 * @param idResource 资源id
	 * @return
	 */
	public static String format(String param, int idResource) {
		// MessageFormat fills {0}-style placeholders in the resource text. An empty resource gives
		// null, and a current activity is required.
		String app_text = ApplicationEx.getCurrentActivity().getApplicationContext().getString(idResource);
		if (null != app_text && !TextUtils.isEmpty(app_text)) {
			return MessageFormat.format(app_text, param);
		}
		return null;
	}

	/**
	 * 格式化string
	 * @param params 需要格式化的参数
	 * @param idResource 资源id
	 * @return
	 */
	public static String format(Object[] params, int idResource) {
		String app_text = ApplicationEx.getCurrentActivity().getApplicationContext().getString(idResource);
		if (null != app_text && !TextUtils.isEmpty(app_text)) {
			return MessageFormat.format(app_text, params);
		}
		return null;
	}
}
