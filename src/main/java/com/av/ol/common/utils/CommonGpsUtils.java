package com.av.ol.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Общий класс утилит для работы с GPS
 */
public class CommonGpsUtils {

    /**
     * Метод для проверки расстояния по двум GPS-координатам
     *
     * @param startLatitude  начальная широта
     * @param startLongitude начальная долгота
     * @param endLatitude    конечная широта
     * @param endLongitude   конечная долгота
     * @return true - если расстояние между точками не больше одного километра или его не удалось вычислить, false - если расстояние больше одного километра
     */
    public static boolean isDistanceLessThanKm(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Any exception while building or measuring the locations counts as "close enough". A
        // failed calculation therefore returns true and never rejects.
        try {
            // The provider names are only labels. They play no part in the distance.
            Location startLocation = new Location("Start");
            Location endLocation = new Location("End");
            startLocation.setLatitude(startLatitude);
            startLocation.setLongitude(startLongitude);
            endLocation.setLatitude(endLatitude);
            endLocation.setLongitude(endLongitude);
            // distanceTo gives metres. The limit is inclusive: 1000.0 m returns true and 1000.5 m
            // returns false.
            float distance = startLocation.distanceTo(endLocation);
            return distance <= 1000;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Проверка доступности GPS-провайдера для спутников
     * @param context контекст
     * @return true - если доступен, false - если недоступен
     */
    public static boolean isGpsSatellitesProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // If no location service is available, GPS is reported as disabled rather than throwing.
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }
}
