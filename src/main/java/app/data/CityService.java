/*
 * Declares city lookups as RxJava Singles, each emitting one result or an error: the city list, a
 * city for a latitude/longitude pair, a location by depId and the areas of a city.
 */
package app.data;

import com.lordavo.mobile.domain.model.city.CityAreaData;
import com.lordavo.mobile.domain.model.city.CityData;
import com.lordavo.mobile.domain.model.city.DepLocationData;

import io.reactivex.Single;

import java.util.List;

public interface CityService {
    Single<List<CityData>> getCities();

    Single<CityData> getCityByLocation(double latitude, double longitude);

    Single<DepLocationData> getDepLocation(String depId);

    Single<List<CityAreaData>> getCityAreas(String cityId);
}
