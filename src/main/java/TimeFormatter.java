public class TimeFormatter
{
	/**
	 * Format Date
	 * 
	 * @param  dd Day
	 * @param  mon Month
	 * @param  yyyy Year
	 * @param  dateFormat Selected Date format
	 * @return String
	 */
	public static String formatDate(int dd, int mon, int yyyy, int dateFormat)
	{
		String zDispDate = "";
		if (dateFormat < 1)
		{ //dd.mm.yyyy
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd + ".";
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + ".";
			zDispDate = zDispDate + yyyy;
		}
		if (dateFormat == 1)
		{ //mm/dd/yyyy
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + "/";
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd + "/";
			zDispDate = zDispDate + yyyy;
		}
		if (dateFormat == 2)
		{ //yyyy-mm-dd
			zDispDate = zDispDate + yyyy + "-";
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + "-";
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd;
		}
		if (dateFormat == 3 || dateFormat == 4)
		{ //dd.mm.yyyy prefixed with "d"
			zDispDate = zDispDate + "d";

			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd + ".";
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + ".";
			zDispDate = zDispDate + yyyy;
		}
		return zDispDate;
	}
	
	/**
	 * Format time
	 * 
	 * @param  hh Hour
	 * @param  min Minute
	 * @param  sec Second
	 * @param  timeFormat Selected Timeformat
	 * @param  zoneOffset  Zoneoffset
	 * @return String
	 */
	public static String formatTime(int hh, int min, int sec, int timeFormat, int zoneOffset)
	{
		String zDispTime = "";
		String ap = " AM";
		if (timeFormat == 1)
		{ //hh:mm:ss AM/PM
			// Hour 12 becomes 12 PM, and hour 0 becomes 12 AM.
			if (hh >= 12)
			{
				ap = " PM";
				hh = hh % 12;
			}
			if (hh == 0)
				hh = 12;
			if (hh < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + hh + ":";
			if (min < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + min + ":";
			if (sec < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + sec;
			zDispTime = zDispTime + ap;
		}
		else if (timeFormat == 3 || timeFormat == 4)
		{//@beats, a day divided into 1000 parts
			long beats = 0;
			int bmt = 0;
			if (timeFormat == 4) bmt = -3600;//one hour less

			// Local seconds are shifted by the zone offset and by one extra hour, wrapped into one
			// day (0..86399), then divided by 86.4. For example, 12:00:00 at offset 0 gives
			// 46800*10/864 = 541, and 23:30:00 at offset 0 wraps 88200 to 1800, giving 20.
			beats = ((hh * 3600 + min *60 + sec -zoneOffset/1000 +3600 + bmt) % 86400 + 86400) % 86400 *10/864;
			zDispTime = zDispTime + "@" + beats;
		}
		else
		{//Format 24
			if (hh < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + hh + ":";
			if (min < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + min + ":";
			if (sec < 10)
				zDispTime = zDispTime + "0";
			zDispTime = zDispTime + sec;
		}
		return zDispTime;
	}
	
	/**
	 * Pads with leading zeros up to 6 characters
	 * 
	 * @return strDisplay
	 */
	public static String padWithZeros(String strDisplay)
	{
		String zeros = "";
		for (int z = 0; z < 6 - strDisplay.length(); z++)
			zeros = zeros + "0";
		strDisplay = zeros + strDisplay;
		return strDisplay;
	}
}
