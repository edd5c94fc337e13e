/*
 * Turns service replies into spinner items. A service query returns a ServiceStatus whose message
 * is parsed as a JSON array, dict2List maps each element's Id and Name into SpinnerData, and the
 * init methods load the result into a MaterialSpinner.
 */
package com.daltavio.ssjywjzapp.bean;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpinnerPlus {

    /**
     * Stops at the first element that is not an object or lacks Id or Name, and keeps the items
     * read so far. For three elements where the third has no Name, two items come back. A null
     * array yields an empty list.
     */
    public static List<SpinnerData> dict2List(JSONArray jsonArray) {
        List<SpinnerData> dataList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = (JSONObject) jsonArray.get(i);
                dataList.add(new SpinnerData(data.getString("Id"), data.getString("Name")));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return dataList;
    }

    // 根据指定值获得列表 SpinnerData对象
    public static SpinnerData getListItem(List<SpinnerData> dataList, String value) {
        // A linear scan that returns the first item whose value equals the argument, or null if
        // none match. dataList must not be null.
        for(SpinnerData data: dataList){
            if (data.getValue().equals(value)){
                return data;
            }
        }
        return null;
    }

    // DictInit 本质与 SchoolInit相同
    public static void dictInit(WXAppService service, MaterialSpinner spinner, String value){
        dictInit(service, spinner, value, null);
    }

    public static void dictInit(WXAppService service, MaterialSpinner spinner, String value, String userData){
        // value must not be null. An empty value skips the service call and leaves the spinner
        // untouched.
        if (!value.equals("")){
            ServiceStatus serviceStatus = service.GetDictListByParentId(value);
            // A negative status, or a reply that maps to no items, leaves the spinner's current
            // items in place.
            if (serviceStatus.getStatus() >= 0) {
                List<SpinnerData> dataList = SpinnerPlus.dict2List(serviceStatus.getMsgJsonArray());
                if (dataList.size() > 0){
                    spinner.setItems(dataList);
                }
            }
        }

    }

    public static void schoolInit(WXAppService service, MaterialSpinner spinner, String value){
        schoolInit(service, spinner, value, null);
    }

    public static void schoolInit(WXAppService service, MaterialSpinner spinner, String value, String userData){
        if (!value.equals("")){
            ServiceStatus serviceStatus = service.GetSchoolListByAreaxId(value);
            if (serviceStatus.getStatus() >= 0) {
                List<SpinnerData> dataList = SpinnerPlus.dict2List(serviceStatus.getMsgJsonArray());
                if (dataList.size() > 0){
                    spinner.setItems(dataList);
                }
            }
        }

    }

    public static void classInit(WXAppService service, MaterialSpinner spinner, String schoolId, String gradeId){
        classInit(service, spinner, schoolId, gradeId, null);
    }

    public static void classInit(WXAppService service, MaterialSpinner spinner, String schoolId, String gradeId, String userData){
        // Unlike the other init methods, this one queries even when schoolId or gradeId is empty.
        ServiceStatus serviceStatus = service.GetClassListBySchoolId(schoolId,gradeId);
        if (serviceStatus.getStatus() >= 0) {
            List<SpinnerData> dataList = SpinnerPlus.dict2List(serviceStatus.getMsgJsonArray());
            if (dataList.size() > 0){
                spinner.setItems(dataList);
            }
        }
    }

}
