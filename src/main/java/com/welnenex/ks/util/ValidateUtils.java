/*
 * Static format checks that return whether the whole input string matches one fixed regular
 * expression, plus two helpers that pull the last file-extension or file-name match out of a
 * URL-like string. Pattern.matches must match the entire input, so the ^ and $ anchors add
 * nothing. None of the methods check for null, so callers must pass non-null strings.
 */
package com.welnenex.ks.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式校验类
 */

public class ValidateUtils {
	
	/***
	 * @function 是否为合法的密码(大小写字母数字,6-12位)
	 * @param str
	 */
	public static boolean isValidPassword(String str) {
		// Example: "abc123" passes, while "abc12" (5 characters) and "abc_123" (underscore) fail.
		String format = "^[a-zA-Z0-9]{6,12}$";
		return Pattern.matches(format, str);
	}

	/***
	 * @function 检查中英混合字符串长度是否规定范围内, 中文2个字符
	 * @param str
	 * @param min
	 * @param max
	 * @return
	 */
	public static boolean isLengthInRange(String str, int min, int max) {
		// Each character in U+4E00–U+9FA5 becomes two ASCII characters, so "中a" is counted as
		// length 3.
		str = str.replaceAll("[\\u4e00-\\u9fa5]", "aa");// 将中文转为aa以便计算长度
		return str.length() >= min && str.length() <= max;
	}

	/***
	 * @function 是否为合法的手机号(11位)
	 * @param str
	 */
	public static boolean isMobileNumber(String str) {
		LogUtils.logInfo("mobile==>" + str);
		String format = "^1[34578]\\d{9}$";
		return Pattern.matches(format, str);
	}

	/***
	 * @function 是否为中文字符
	 * @param str
	 */
	public static boolean isValidName(String str) {
		LogUtils.logInfo("chinese==>" + str);
		String format = "^[\\u4e00-\\u9fa5]+$";
		return Pattern.matches(format, str);
	}
	
	/***
	 * @function 是否为身份证号(15 OR 18)
	 * @param str
	 */
	public static boolean isIdCard(String str) {
		// Accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or x. The last
		// alternative already covers the 18-digit case.
		String format = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
		return Pattern.matches(format, str);
	}
	
	/***
	 * @function 是否为邮政编码(6位数字)
	 * @param str
	 */
	public static boolean isPostalCode(String str) {
		String format = "^\\d{6}$";
		return Pattern.matches(format, str);
	}

	/***
	 * @function 是否为合法的昵称(字母数字中文, 中文算2个字符, 长度2-11)
	 * @param str
	 */
	public static boolean isValidNickname(String str) {
		// The regex limits the raw character count to 1–11, and isLengthInRange then counts
		// Chinese as 2. So "中文中文中文" (6 characters, weight 12) fails, and "中文" (weight 4) passes.
		String format = "^[a-z0-9A-Z\u4e00-\u9fa5]{1,11}+$";
		boolean b = Pattern.matches(format, str) && isLengthInRange(str, 2, 11);
		return b;
	}

	/***
	 * @function 是否为uuid字符串
	 * @param str
	 * @return
	 */
	public static boolean isGuid(String str) {
		String format = "^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}$";
		boolean b = Pattern.matches(format, str);
		return b;
	}
	
	/**
	 * 获取字符串中最后一个匹配的文件扩展名(含点), 无匹配返回null
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileExtension(String url) {
		// The loop keeps overwriting fn, so the last occurrence wins: "a.mp4?x=b.jpg" yields
		// ".jpg". Matching is case-sensitive, so ".JPG" is not found. docx comes before doc in the
		// alternation, so ".docx" is not cut down to ".doc".
		String file_regex = "[\\.]("
				+ "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc"
				+ ")";
		Pattern mPattern = Pattern.compile(file_regex);
		Matcher matcher = mPattern.matcher(url);
		String fn = null;
		while (matcher.find()) {
			fn = matcher.group();
		}
		return fn;
	}
	
	/**
	 * 获取字符串中最后一个匹配的文件名(含扩展名), 无匹配返回null
	 * 
	 * @param url
	 * @return
	 */
	public static String normalizeUrl(String url) {
		String file_regex = "[A-Za-z0-9_.]+[\\.]("
				+ "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc"
				+ ")";
		Pattern mPattern = Pattern.compile(file_regex);
		Matcher matcher = mPattern.matcher(url);
		String fn = null;
		while (matcher.find()) {
			fn = matcher.group();
		}
		return fn;
	}
}
