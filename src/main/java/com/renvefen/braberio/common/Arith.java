/*
 * Static helpers run double arithmetic through BigDecimal values built from Double.toString, then
 * convert the result back to double, int or Integer, so 0.1 plus 0.2 gives 0.3 rather than
 * 0.30000000000000004. Division and rounding use HALF_UP.
 */
package com.renvefen.braberio.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，
 * 这个工具类提供精确的浮点数运算，包括加减乘除和四舍五入。
 */
public class Arith{

	//默认除法运算精度
	private static final int DEF_DIV_SCALE = 10;

	//这个类不能实例化
	private Arith(){
	}

	/**
	 * 提供精确的加法运算。
	 * @param v1 被加数
	 * @param v2 加数
	 * @return 两个参数的和
	 */
	public static double add(double v1,double v2){
		// Double.toString gives the shortest decimal text for the double, so the BigDecimal holds
		// 0.1 and not its binary expansion; NaN or infinite inputs throw NumberFormatException
		// here.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 * @param v1 被减数
	 * @param v2 减数
	 * @return 两个参数的差
	 */
	public static double sub(double v1,double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */
	public static double mul(double v1,double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
	
	public static int mul_int(double v1,double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// intValue drops the fraction toward zero, so 2.5 times 3 gives 7.
		return b1.multiply(b2).intValue();
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到
	 * 小数点以后10位，以后的数字四舍五入。
	 * @param v1 被除数
	 * @param v2 除数
	 * @return 两个参数的商
	 */
	public static double div(double v1,double v2){
		return div(v1,v2,DEF_DIV_SCALE);
	}
	public static double div(String v1,String v2){
		return div(new Double(v1).doubleValue(),new Double(v2).doubleValue(),DEF_DIV_SCALE);
	}

	/**
	 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
	 * 定精度，以后的数字四舍五入。
	 * @param v1 被除数
	 * @param v2 除数
	 * @param scale 表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double div(double v1,double v2,int scale){
		if(scale<0){
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// A zero divisor throws ArithmeticException; 1 divided by 3 at scale 10 gives
		// 0.3333333333.
		return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static Integer div_int(double v1,double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The quotient is rounded to one decimal and then truncated, so 7/2 becomes 3.5 and then
		// 3, and 2.96/1 becomes 3.0 and then 3.
		return b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 * @param v 需要四舍五入的数字
	 * @param scale 小数点后保留几位
	 * @return 四舍五入后的结果
	 */
	public static double round(double v,int scale){
		if(scale<0){
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// Dividing by one only applies the scale and HALF_UP, so round(2.345, 2) gives 2.35
		// because the decimal text is exactly 2.345.
		return b.divide(one,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static Integer round(double v){
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// HALF_UP rounds ties away from zero, so 2.5 gives 3 and -2.5 gives -3.
		return b.divide(one,0,BigDecimal.ROUND_HALF_UP).intValue();
	}
	/**
	 * 格式化价格位数保留两位为小数点
	 */
	public static String formatDouble(double d){
		DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance(Locale.CHINA);
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		df.setDecimalSeparatorAlwaysShown(true);
		// The pattern replaces the currency format, groups every four integer digits and adds a
		// trailing space, so 23451212 becomes "2345,1212.00 ".
		df.applyPattern("####,####,####.00 ");
		// The pattern has no required integer digit, so a value such as 0.5 would print as .50; a
		// leading 0 is added for it.
		if (d<1&&d>=0) {
			return "0"+df.format(d);
		}else {
			return df.format(d);
		}
		
	}

	public static void main(String[] args) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.CHINA);
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		df.setDecimalSeparatorAlwaysShown(true);
		df.applyPattern("####,####,####.000000 ");

		String val = df.format(23451212.0);
		System.out.println(val);
	}
}
