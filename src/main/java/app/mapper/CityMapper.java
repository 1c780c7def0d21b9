/*
 * Copies city, location and district models into plain data objects. The list methods turn a null
 * input into an empty list, while the single-object methods expect a non-null model.
 */
package app.mapper;

import com.lordavo.mobile.data.city.model.CityModel;
import com.lordavo.mobile.data.city.model.DepLocModel;
import com.lordavo.mobile.data.city.model.DistrictModel;
import com.lordavo.mobile.domain.model.city.CityAreaData;
import com.lordavo.mobile.domain.model.city.CityData;
import com.lordavo.mobile.domain.model.city.DepLocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the city service's models to the rent screens' data.
 */
public abstract class CityMapper {

    public static CityData toCityData(CityModel city) {
        CityData data = new CityData();
        data.cityId = city.cityId;
        data.cityName = city.cityName;
        return data;
    }

    /**
     * Null input gives an empty list, not null, so callers can iterate without a check; a null
     * element inside the list still fails in toCityData.
     */
    public static List<CityData> toCityList(List<CityModel> models) {
        List<CityData> list = new ArrayList<>();
        if (models != null) {
            for (CityModel model : models) {
                list.add(toCityData(model));
            }
        }
        return list;
    }

    /**
     * IDs and coordinates are always copied; the three names come only from areaInfo, so when it
     * is null they stay at a new DepLocationData's defaults.
     */
    public static DepLocationData toDepLocation(DepLocModel loc) {
        DepLocationData data = new DepLocationData();
        data.provinceId = loc.province_id;
        data.cityId = loc.city_id;
        data.districtId = loc.district_id;
        data.longitude = loc.longitude;
        data.latitude = loc.latitude;
        if (loc.areaInfo != null) {
            data.provinceName = loc.areaInfo.province_name;
            data.cityName = loc.areaInfo.city_name;
            data.districtName = loc.areaInfo.district_name;
        }
        return data;
    }

    public static List<CityAreaData> toCityAreas(List<DistrictModel> models) {
        List<CityAreaData> list = new ArrayList<>();
        if (models != null) {
            for (DistrictModel model : models) {
                CityAreaData data = new CityAreaData();
                data.areaId = model.areaId;
                data.areaName = model.areaName;
                // The model's regionCode is stored under regionId.
                data.regionId = model.regionCode;
                list.add(data);
            }
        }
        return list;
    }
}
