/*
 * Builds user-system adapters by reflection. A table maps each UserSystemType to a package
 * segment, and createByType places that segment between a fixed package prefix and the class name
 * UserSystem, then creates an instance of the result. The constructor fills the table once.
 * setPackageSuffix can replace or add entries afterwards, and createByType reads whatever the
 * table holds at the moment of the call. shareInstance lazily creates one factory kept in a static
 * field, and UserSystemManager.load uses that instance, so a suffix override only affects loading
 * when it is made on that same instance before load runs.
 */
package com.veltevio.jni.usersystem;

import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType.*;

import java.util.HashMap;

public class UserSystemFactory implements UserSystemConfig {
	/**
	 * The prefix ends with a dot and the class-name constant starts with one, so plain
	 * concatenation around a suffix gives a complete class name with one dot on each side of the
	 * suffix.
	 */
	public static final String USERSYSTEM_PACKAGE_HEADER = "com.veltevio.jni.usersystem.";
	public static final String USERSYSTEM_CLASS_NAME = ".UserSystem";
	/**
	 * Holds the shared factory once shareInstance has run. The field is public, so other code can
	 * replace it, and shareInstance then returns the replacement.
	 */
	public static UserSystemFactory systemFactory = null;

	/**
	 * Keyed by enum value, so a second put for the same type overwrites the earlier suffix rather
	 * than adding another entry.
	 */
	protected HashMap<UserSystemType, String> packageSuffixMap = null;

	public UserSystemFactory() {
		packageSuffixMap = new HashMap<UserSystemType, String>();
		// Suffixes need not match the enum name (kUserSystem360 maps to qihu). They are
		// case-sensitive as package names, as with HUAWEI below. kUserSystemNone still gets an
		// entry, although UserSystemManager.load never asks the factory for it.
		packageSuffixMap.put(kUserSystemNone, "test");
		packageSuffixMap.put(kUserSystemUC, "uc");
		packageSuffixMap.put(kUserSystemWDJ, "wdj");
		packageSuffixMap.put(kUserSystem360, "qihu");
		packageSuffixMap.put(kUserSystemCoco, "coco");
		packageSuffixMap.put(kUserSystemMi, "mi");
		packageSuffixMap.put(kUserSystemBaidu, "baidu");
		packageSuffixMap.put(kUserSystemBaiduDuoku, "duoku");
		packageSuffixMap.put(kUserSystemBaiduas, "baiduas");
		packageSuffixMap.put(kUserSystemYingYongHui, "yyh");
		packageSuffixMap.put(kUserSystem3G, "g3");
		packageSuffixMap.put(kUserSystemOppo, "oppo");
		packageSuffixMap.put(kUserSystemJiFeng, "gfan");
		packageSuffixMap.put(kUserSystemAnZhi, "anzhi");
		packageSuffixMap.put(kUserSystemBaoRuan, "baoruan");
		packageSuffixMap.put(kUserSystemPPTV, "pptv");
		packageSuffixMap.put(kUserSystemHuaWei, "HUAWEI");
		packageSuffixMap.put(kUserSystemBaiduGame, "baidugame");
		packageSuffixMap.put(kUserSystemDownJoy, "dangle");
		packageSuffixMap.put(kUserSystemLenovo, "lenovo");
		packageSuffixMap.put(kUserSystemOupeng, "oupeng");
		packageSuffixMap.put(kUserSystemMumayi, "mumayi");
		packageSuffixMap.put(kUserSystemSougou, "sougou");
		packageSuffixMap.put(kUserSystemAndrly91, "game91");
		packageSuffixMap.put(kUserSystemVivo, "vivo");
		packageSuffixMap.put(kUserSystemMzyw, "mzyw");
		packageSuffixMap.put(kUserSystemHaima, "haima");
		packageSuffixMap.put(kUserSystemLewan, "lewan");
		packageSuffixMap.put(kUserSystemLewan2, "lewan2");
		packageSuffixMap.put(kUserSystemSyg, "syg");
		packageSuffixMap.put(kUserSystemAm, "am");
		packageSuffixMap.put(kUserSystemMz, "mz");
		packageSuffixMap.put(kUserSystemAnFan, "anfeng");
		packageSuffixMap.put(kUserSystemYl, "yl");
		packageSuffixMap.put(kUserSystemAiYouXi, "egame");
		packageSuffixMap.put(kUserSystemShenqi, "shenqi");
		packageSuffixMap.put(kUserSystemJu, "ju");
		packageSuffixMap.put(kUserSystemXiangtong, "xiangtong");
		packageSuffixMap.put(kUserSystemYingYongbao, "yingyongbao");
		packageSuffixMap.put(kUserSystemJodo, "jodo");
		packageSuffixMap.put(kUserSystemKuGou, "kugou");
		packageSuffixMap.put(kUserSystemShuyou, "shuyou");
		packageSuffixMap.put(kUserSystemKoreat, "koreat");
		packageSuffixMap.put(kUserSystemKoreag, "koreag");
		packageSuffixMap.put(kUserSystemKorean, "korean");
		packageSuffixMap.put(kUserSystemFengyu, "fengyu");
		packageSuffixMap.put(kUserSystemYumi, "yumi");
		packageSuffixMap.put(kUserSystemAnqu, "anqu");
		packageSuffixMap.put(kUserSystemLyzhUc, "lyzhuc");
		packageSuffixMap.put(kUserSystemHaomeng, "haomeng");
		packageSuffixMap.put(kUserSystemXingyun, "xingyun");
		packageSuffixMap.put(kUserSystemNgames, "ngames");
		packageSuffixMap.put(kUserSystemJrtt, "jrtt");
		packageSuffixMap.put(kUserSystemNhdz, "nhdz");
		packageSuffixMap.put(kUserSystemYouku, "youku");
		packageSuffixMap.put(kUserSystemYizhong, "yizhong");
		packageSuffixMap.put(kUserSystemCoolpad, "coolpad");
		packageSuffixMap.put(kUserSystemKaopu, "kaopu");
		packageSuffixMap.put(kUserSystemSguo, "sguo");
		packageSuffixMap.put(kUserSystemGuopan, "guopan");
		packageSuffixMap.put(kUserSystemOuwan, "ouwan");
		packageSuffixMap.put(kUserSystemLeshi, "leshi");
		packageSuffixMap.put(kUserSystemAnySdk, "anysdk");
		packageSuffixMap.put(kUserSystemBsj, "bsj");
		packageSuffixMap.put(kUserSystemTt, "tt");
		packageSuffixMap.put(kUserSystemPyw, "yq");
		packageSuffixMap.put(kUserSystemSj49you, "sj49you");
		packageSuffixMap.put(kUserSystemXunlei, "xunlei");
		packageSuffixMap.put(kUserSystemSina, "sina");
		packageSuffixMap.put(kUserSystemMzw, "mzw");
		packageSuffixMap.put(kUserSystemItools, "itools");
		packageSuffixMap.put(kUserSystemPapa, "papa");
		packageSuffixMap.put(kUserSystemDw93pk, "dw93pk");
		packageSuffixMap.put(kUserSystemSamsung, "samsung");
		packageSuffixMap.put(kUserSystemYj, "yj");
		packageSuffixMap.put(kUserSystemZztl, "zztl");
		packageSuffixMap.put(kUserSystemKzol, "kzol");
		packageSuffixMap.put(kUserSystemYdmjayw, "ydmjayw");
		packageSuffixMap.put(kUserSystemAowan, "aowan");
		packageSuffixMap.put(kUserSystemLhzg, "lhzg");
		packageSuffixMap.put(kUserSystemWanmi, "wanmi");
	}

	/**
	 * Package-private and created on the first call. Later calls return the same object and its
	 * table, including any changes made through setPackageSuffix.
	 */
	static UserSystemFactory shareInstance() {
		if (systemFactory == null) {
			systemFactory = new UserSystemFactory();
		}
		return systemFactory;
	}

	/**
	 * For example, kUserSystemUC gives "com.veltevio.jni.usersystem.uc.UserSystem". The class must
	 * extend UserSystemBase and have a public no-argument constructor. Any failure (class absent,
	 * wrong type, constructor throws) is only printed and yields null.
	 */
	public UserSystemBase createByType(UserSystemType type) {
		UserSystemBase userSystem = null;
		try {
			// A type with no entry is concatenated as the text "null", giving
			// "com.veltevio.jni.usersystem.null.UserSystem".
			String className = USERSYSTEM_PACKAGE_HEADER
					+ packageSuffixMap.get(type) + USERSYSTEM_CLASS_NAME;
			// newInstance needs an accessible no-argument constructor. A class that exists but is
			// not a UserSystemBase fails at the cast with ClassCastException, which the catch
			// below also absorbs.
			userSystem = (UserSystemBase) Class.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userSystem;
	}

	/**
	 * A change takes effect only for later createByType calls. A null suffix is stored and then
	 * produces a class name containing the text null.
	 */
	public void setPackageSuffix(UserSystemType type, String suffix) {
		packageSuffixMap.put(type, suffix);
	}

}
