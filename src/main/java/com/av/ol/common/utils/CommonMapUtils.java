package com.av.ol.common.utils;

/**
 * Useful methods about map and geo point calculations should go here.
 */

public class CommonMapUtils
{
    @SuppressWarnings("unused")
    private static final String TAG = CommonMathUtils.class.getSimpleName();

    /**
     * This method will calculate meter distance of two geo points
     * by latitude and longitude by Spherical Law of Cosines
     *
     * @param lat1 The first latitude
     * @param lon1 The first longitude
     * @param lat2 The second latitude
     * @param lon2 The second longitude
     * @return Meter distance between two geo points
     */
    public static double meterDistanceBetweenPoints(double lat1, double lon1, double lat2, double lon2)
    {
        // Dividing by this value (180/π) turns degrees into radians.
        double lat1_to_degree = 57.2957795130823238;
        lat2 /= lat1_to_degree; // φ, λ in radians
        lon2 /= lat1_to_degree; // φ, λ in radians
        lat1 /= lat1_to_degree;
        lon1 /= lat1_to_degree;

        // The first two terms together equal cos φ1·cos φ2·cos(λ2−λ1). acos then yields the
        // central angle in radians.
        double d = Math.acos(Math.min(1.0,
                Math.cos(lat1) * Math.cos(lon1) * Math.cos(lat2) * Math.cos(lon2) +
                        Math.cos(lat1) * Math.sin(lon1) * Math.cos(lat2) * Math.sin(lon2) +
                        Math.sin(lat1) * Math.sin(lat2))) * 6366000.0; // multiply by radius of earth

        return d;
    }

    /**
     * Approximate bearing in degrees from the first point to the second one,
     * computed from the latitude and longitude differences.
     *
     * @param lat1 The first latitude
     * @param lon1 The first longitude
     * @param lat2 The second latitude
     * @param lon2 The second longitude
     * @return The bearing in degrees, or -1 if it cannot be determined
     */
    public static float getBearing(double lat1, double lon1, double lat2, double lon2)
    {
        double degree;
        double latDiff = Math.abs((lat1 - lat2));
        double lonDiff = Math.abs((lon1 - lon2));
        // atan of the absolute differences gives 0 to 90 degrees. The branches below place it in a
        // quadrant, clockwise from north: (0,0) to (1,1) gives 45 and (0,0) to (−1,1) gives 135.
        if (latDiff == 0 && lonDiff == 0)
        {
            return -1;
        }
        degree = Math.atan(lonDiff / latDiff);
        degree = Math.toDegrees(degree);
        if (lat1 < lat2 && lon1 < lon2)
        {
            return (float) degree;
        }
        else if (lat1 >= lat2 && lon1 < lon2)
        {
            return (float) ((90 - degree) + 90);
        }
        else if (lat1 >= lat2 && lon1 >= lon2)
        {
            return (float) (degree + 180);
        }
        else if (lat1 < lat2 && lon1 >= lon2)
        {
            return (float) ((90 - degree) + 270);
        }
        else
        {
            // Reached only when a comparison involves NaN, since the four branches cover every
            // other case.
            return -1;
        }
    }

    /**
     * The (initial) bearing which if followed in a straight line along a great circle arc
     * will take you from the start point to the end point:
     * θ = atan2( sin Δλ ⋅ cos φ2 , cos φ1 ⋅ sin φ2 − sin φ1 ⋅ cos φ2 ⋅ cos Δλ )
     */
    public static float bearingBetweenLocations(double lat1, double lon1, double lat2, double lon2)
    {
        double PI = 3.14159f;
        double lat1Rad = lat1 * PI / 180;
        double lat2Rad = lat2 * PI / 180;
        double longDiff = lon2 * PI / 180 - lon1 * PI / 180;
        double y = Math.sin(longDiff) * Math.cos(lat2Rad);
        double x = Math.cos(lat1Rad) * Math.sin(lat2Rad) - Math.sin(lat1Rad) * Math.cos(lat2Rad) * Math.cos(longDiff);
        // atan2 yields −180 to 180 degrees. Adding 360 and taking the remainder maps that to 0 to
        // 360, so −90 becomes 270.
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
