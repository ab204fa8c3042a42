package com.zenronix.notify.unc.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类功能描述：字符串处理
 */
public class StringUtils {
	private static final Logger log = LoggerFactory.getLogger(StringUtils.class);

	/**
	 * Counts non-overlapping matches, resuming the search just past each one.
	 */
	public static Integer stasticStringTimes(String sourceStr,String compareStr) {
		int compareStrLength = compareStr.length();
		int count = 0; //用来计算目标字符串是compareStr的个数
		int indexStart = 0;
		while(true){
		 	int matchIndex = sourceStr.indexOf(compareStr, indexStart);
			if(matchIndex < 0){
		 		break;
		 	}
			count++;
			indexStart = matchIndex + compareStrLength;
		}
		log.info("count"+count);
		return count;
	}

	/**
	 * 将源字符串中的占位符依次替换为带序号的占位符 {1}、{2}…
	 * @param sourceStr 源字符串
	 * @param str 以逗号分隔的待替换占位符
	 * @return
	 */
	public static String increaseIndexSourceStr(String sourceStr,String str) {
		// The comma-separated entries are taken in order: arr[0] for the first match, arr[1] for
		// the second, and so on; the last entry stays for any later match.
		String[] arr = str.split(",");
		String compareStr = arr[0];
		int indexStart = 0;
		int count = 0;
		StringBuffer sb = new StringBuffer();
		while(true){
			int matchIndex = sourceStr.indexOf(compareStr, indexStart);
			if(matchIndex < 0){
				// Keeps the text after the last match, or the whole template when nothing matches.
				sb.append(sourceStr);
				break;
			}
			count++;
			String sourStr = sourceStr.replace(compareStr,"{"+count+"}");
			// The 3 skips the three-character "{n}" now at position matchIndex. This assumes a
			// single-digit count.
			indexStart = matchIndex + 2 + 1;
			if(!str.contains(",")){
				compareStr = compareStr.replace(compareStr,"{"+count+"}");
				String frontStr = sourStr.substring(0, indexStart);
				sourceStr = sourStr.substring(indexStart);
				indexStart = 0;
				sb.append(frontStr).append(sourceStr);
				// replace has already numbered every occurrence of the single placeholder
				break;
			}else {
				compareStr = compareStr.replace(compareStr,"{"+count+"}");
				String frontStr = sourStr.substring(0, indexStart);
				sourceStr = sourStr.substring(indexStart);
				indexStart = 0;
				compareStr = arr[Math.min(count, arr.length - 1)];
				sb.append(frontStr);
			}
		}
		log.info("count"+count);
		return sb.toString();
	}
}
