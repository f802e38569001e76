public class TimeFormatter
{
	/**
	 * Format Date
	 * 
	 * @param  dd Day
	 * @param  mon Month
	 * @param  yyyy Year
	 * @param  tempDateFormat Selected Date format
	 * @return String
	 */
	public static String formatDate(int dd, int mon, int yyyy, int tempDateFormat)
	{
		String zDispDate = "";
		if (tempDateFormat < 1)
		{ //dd.mm.yyyy
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd + ".";
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + ".";
			zDispDate = zDispDate + yyyy;
		}
		if (tempDateFormat == 1)
		{ //mm/dd/yyyy
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + "/";
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd + "/";
			zDispDate = zDispDate + yyyy;
		}
		if (tempDateFormat == 2)
		{ //yyyy-mm-dd
			zDispDate = zDispDate + yyyy + "-";
			if (mon < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + mon + "-";
			if (dd < 10)
				zDispDate = zDispDate + "0";
			zDispDate = zDispDate + dd;
		}
		if (tempDateFormat == 3 || tempDateFormat == 4)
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
	 * @param  tempTimeFormat Selected Timeformat
	 * @param  tmpZoneOffset  Zoneoffset
	 * @return String
	 */
	public static String formatTime(int hh, int min, int sec, int tempTimeFormat, int tmpZoneOffset)
	{
		String zDispTime = "";
		String ap = " AM";
		if (tempTimeFormat == 1)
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
		else if (tempTimeFormat == 3 || tempTimeFormat == 4)
		{//@beats, a day divided into 1000 parts
			long nioo = 0;
			int bmt = 0;
			if (tempTimeFormat == 4) bmt = -3600;//one hour less

			// Local seconds are shifted by the zone offset and by one extra hour, wrapped into one
			// day (0..86399), then divided by 86.4. For example, 12:00:00 at offset 0 gives
			// 46800*10/864 = 541, and 23:30:00 at offset 0 wraps 88200 to 1800, giving 20.
			nioo = ((hh * 3600 + min *60 + sec -tmpZoneOffset/1000 +3600 + bmt) % 86400 + 86400) % 86400 *10/864;
			zDispTime = zDispTime + "@" + nioo;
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
