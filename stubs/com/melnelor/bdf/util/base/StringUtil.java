// Stand-in for the maker's base library (com.melnelor.bdf), which no registry serves:
// only the member this project calls, handed on to Spring's StringUtils.
package com.melnelor.bdf.util.base;

import org.springframework.util.StringUtils;

public class StringUtil {

	public static boolean isNotBlank(String str) {
		return StringUtils.hasText(str);
	}
}
