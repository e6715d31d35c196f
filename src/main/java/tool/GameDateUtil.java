/*
 * Date helpers at day granularity: today's device-local date as a yyyy-MM-dd string, and the
 * whole-day difference between two such strings.
 */
package tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/*日期类*/
public class GameDateUtil{

	/**
	 * 今天的日期(设备本地时间)，格式"yyyy-MM-dd"
	 */
	public static String getStringDateShort(){
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 两个"yyyy-MM-dd"日期相差的天数，date1减date2；日期读不出时返回0
	 */
	public static long getDays(String date1, String date2){
		// 按UTC解析，避免夏令时让一天不是24小时
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try{
			// Both dates parse to midnight UTC, so the difference is an exact multiple of a day.
			// It is negative when date1 is earlier.
			return (format.parse(date1).getTime() - format.parse(date2).getTime()) / (24 * 60 * 60 * 1000);
		}catch (Exception e){
			return 0;
		}
	}
}
