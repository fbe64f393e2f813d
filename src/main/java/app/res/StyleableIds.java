/*
 * Groups integer attribute identifiers into seven arrays. Five of the arrays are followed by an
 * index constant.
 */
package app.res;

public final class StyleableIds {
	public static final int firstAttrs[] = {
			0x010101a5,
			0x0101031f,
			0x7f03002a
	};
	/**
	 * Every index value here (0, 1, 2, 0, 1) falls within the length of the array declared just
	 * before it; sixthAttrs and seventhAttrs have no index constant.
	 */
	public static final int firstIndex = 0;
	public static final int secondAttrs[] = {
			0x7f03007b,
			0x7f03007c,
			0x7f03007d,
			0x7f03007e,
			0x7f03007f,
			0x7f030080,
			0x7f030081
	};
	public static final int secondIndex = 1;
	public static final int thirdAttrs[] = {
			0x01010532,
			0x01010533,
			0x0101053f,
			0x0101056f,
			0x01010570,
			0x7f030079,
			0x7f030082,
			0x7f030083,
			0x7f030084,
			0x7f030110
	};
	public static final int thirdIndex = 2;
	public static final int fourthAttrs[] = {
			0x01010003,
			0x010100d0,
			0x010100d1
	};
	public static final int fourthIndex = 0;
	public static final int fifthAttrs[] = {
			0x01010003,
			0x010100d1
	};
	public static final int fifthIndex = 1;
	public static final int sixthAttrs[] = {
			0x0101019d,
			0x0101019e,
			0x010101a1,
			0x010101a2,
			0x010101a3,
			0x010101a4,
			0x01010201,
			0x0101020b,
			0x01010510,
			0x01010511,
			0x01010512,
			0x01010513
	};
	public static final int seventhAttrs[] = {
			0x010101a5,
			0x01010514
	};

}
