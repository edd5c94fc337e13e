/*
 * Builds a list of a user's students from the GetStudentListByUserAccount reply, keeping one row
 * per GradeId.
 */
package com.daltavio.ssjywjzapp.bean;

import com.daltavio.ssjywjzapp.helper.JsonUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXGrade {
	// 按 GradeId 去重，每个年级只保留第一条
	public static ArrayList<Map<String, Object>> GetMergeGrade(
			String userAccount) {
		// Stays null when the status is negative or the reply array is missing or empty.
		ArrayList<Map<String, Object>> _studentList = null;
		ServiceStatus status = new WXAppService()
				.GetStudentListByUserAccount(userAccount);
		if (status.getStatus() >= 0 && status.getMsgJsonArray() != null
				&& status.getMsgJsonArray().length() >= 1) {
			JSONArray array = status.getMsgJsonArray();
			ArrayList<Map<String, Object>> mJsonList = JsonUtil.toMapList(array);

			_studentList = new ArrayList<Map<String, Object>>();
			List<Object> ls = new ArrayList<Object>();
			for (Map<String, Object> o : mJsonList) {
				// Compares with equals in first-seen order: GradeIds 3, 3, 5 keep the first and
				// third rows.
				if (!ls.contains(o.get("GradeId"))) {
					ls.add(o.get("GradeId"));
					_studentList.add(o);
				}
			}
		}
		return _studentList;
	}

}
