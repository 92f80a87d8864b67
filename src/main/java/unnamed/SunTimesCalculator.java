package unnamed;

public final class SunTimesCalculator {
    // 2000-01-01 12:00 UTC in milliseconds since the epoch
    private static final long UTC_2000 = 946728000000L;

    public static SunTimesCalculator instance;

    public long sunset;
    public long sunrise;

    /**
     * 0 while the sun is up at the given time, 1 otherwise.
     */
    public int state;

    /**
     * 计算日出日落
     * @param timeInMillis current time in milliseconds since the epoch
     * @param lat          度数
     * @param lng          度数, 使用 - 表示西方经度
     */
    public final void calculate(long timeInMillis, double lat, double lng) {
        // Day count as a float, at 86,400,000 ms per day. One day after UTC_2000 gives 1.0.
        float daysSince2000 = (timeInMillis - UTC_2000) / 8.64E07F;

        // mean anomaly in radians
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double meanAnomalyRadians = meanAnomaly;

        // ecliptic longitude: mean anomaly + equation of center + perihelion + PI
        double center1 = Math.sin(meanAnomalyRadians) * 0.03341960161924362 + meanAnomalyRadians;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double sunLongitudeRadians = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;

        // solar transit in days since 2000
        double lngHours = -lng / 360.0;
        // Rounds to a whole day, so transit is the noon nearest the given time, not necessarily
        // the local calendar day.
        double approxNoon = Math.round(daysSince2000 - 0.0009F - lngHours) + 0.0009F + lngHours;
        double noonWithAnomaly = Math.sin(meanAnomalyRadians) * 0.0053 + approxNoon;
        double transit = Math.sin(2.0 * sunLongitudeRadians) * -0.0069 + noonWithAnomaly;

        // declination of the sun, using the obliquity of the ecliptic
        double sinSunLongitude = Math.sin(sunLongitudeRadians);
        double sunDeclinationRadians = Math.asin(Math.sin(0.4092797040939331) * sinSunLongitude);

        double latRadians = 0.01745329238474369 * lat;

        // altitude of -6 degrees below the horizon
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRadians);
        double numerator = sinAltitude - Math.sin(sunDeclinationRadians) * sinLat;
        double cosLat = Math.cos(latRadians);
        double cosHourAngle = numerator / (Math.cos(sunDeclinationRadians) * cosLat);

        // the sun never rises
        if (cosHourAngle >= 1.0) {
            state = 1;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        // the sun never sets
        if (cosHourAngle <= -1.0) {
            state = 0;
            sunset = -1L;
            sunrise = -1L;
            return;
        }

        // hour angle as a fraction of a day
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);

        sunset = Math.round((transit + hourAngle) * 8.64E07) + UTC_2000;
        sunrise = Math.round((transit - hourAngle) * 8.64E07) + UTC_2000;
        // Strict bounds: a time exactly at sunrise or sunset gives state 1.
        if (sunrise < timeInMillis && sunset > timeInMillis) {
            state = 0;
            return;
        }
        state = 1;
    }
}
