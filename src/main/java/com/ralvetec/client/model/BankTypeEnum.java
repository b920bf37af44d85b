package com.ralvetec.client.model;

import com.proguard.annotation.NotProguard;

@NotProguard
public enum BankTypeEnum {
	CMB(1), // 招商
	CGB(2), // 广发
	CEB(3), // 光大
	HXB(4), // 华夏
	CCB(5), // 建设
	CMBC(6), // 民生
	ABC(7), // 农业
	SPD(8), // 浦发
	CIB(9), // 兴业
	BOC(10), // 中行
	CITIC(11), // 中信
	ICBC(12), // 工行
	COMM(13), // 交行
	PSBC(14), // 邮储
	PINGAN(15), // 平安
	NINGBO(17),
	BEIJING(18),
	HEBEI(20), // 河北
	CBHB(28), // 渤海
	SHANGHAI(33), // 上海
	FJNX(37), // 福建农信
	HANGZHOU(40),
	JIANGSU(41),
	CITI(43),
	HANKOU(52),
	GZNS(53),
	CHENGDU(56),
	URCB(65),
	NANJING(71),
	ZJTL(72);
	private int nCode;

	// 构造函数，枚举类型只能为私有
	private BankTypeEnum(int nCode) {
		this.nCode = nCode;
	}

	/**
	 * Returns the numeric code as a string, e.g. CMB gives "1". The codes are not contiguous.
	 */
	public final String getType() {
		return String.valueOf(this.nCode);
	}

	/**
	 * Matches the constant name after trimming, not the numeric code. So "cmb" or "1" give null,
	 * as does null.
	 */
	public static BankTypeEnum getEnumFromString(String type) {
		if (type != null) {
			try {
				return Enum.valueOf(BankTypeEnum.class, type.trim());
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
}
