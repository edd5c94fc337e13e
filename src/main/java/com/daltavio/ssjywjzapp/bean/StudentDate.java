/*
 * Drives a student-profile form in the given Activity: name, sex and birthday fields plus a chain
 * of spinners sf → zs → qx → school → class, with grade also feeding class. The constructor finds
 * the views, fills them from wxAppService.getStudent when a studentId is given, and then wires
 * listeners. Choosing a value in one level blanks every level below it and reloads the next level
 * through SpinnerPlus using the chosen value as the parent code. Clicks on the lower spinners call
 * Save1–Save5, which only show toasts naming the earlier level still unset. Save() checks the form
 * from top to bottom and returns the request fields, or null after a toast.
 */
package com.daltavio.ssjywjzapp.bean;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

    public class StudentDate {
        private Activity activity;
        /**
         * Shared by the prefill lookup and every SpinnerPlus load, both in the constructor and in
         * the listeners.
         */
        WXAppService wxAppService;
        /**
         * Null for a new student; when set, the form is prefilled and Save() adds it as "Id".
         */
        private String studentId;


        private MaterialSpinner sf;
        MaterialSpinner zs, qx, school, grade, class1;
        private TextView studentName,birthday;
        private RadioGroup studentSex;
        private RadioButton rbSex0,rbSex1;

        /**
         * Set only in the selection listeners of sf, zs and qx; Save4 and Save5 read a null code
         * as that level not chosen yet.
         */
        String sfcode,zscode,qxcode,schoolcode;
        /**
         * Builds an empty form: no lookup, only sf and grade are loaded.
         */
        public StudentDate(Activity activity){
            this(activity, null);
        }

        /**
         * The activity's current layout must contain all these view ids, since findViewById
         * returns null for an id it cannot find.
         */
        public StudentDate(Activity activity, String studentId){
            this.activity = activity;
            wxAppService = new WXAppService();
            this.studentId = studentId;
            sf = activity.findViewById(R.id.wxchild_spi_sf);
            zs = activity.findViewById(R.id.wxchild_spi_zs);
            qx = activity.findViewById(R.id.wxchild_spi_qx);
            school = activity.findViewById(R.id.wxchild_spi_school);
            grade = activity.findViewById(R.id.wxchild_spi_grade);
            class1 = activity.findViewById(R.id.wxchild_spi_class);
            studentName = activity.findViewById(R.id.wxchild_txt_name);
            studentSex = activity.findViewById(R.id.wxchild_rdo_sex);
            birthday = activity.findViewById(R.id.wxchild_txt_birthday);
            rbSex0 = activity.findViewById(R.id.wxchild_rb_sex0);
            rbSex1 = activity.findViewById(R.id.wxchild_rb_sex1);

            if (studentId!=null){

                // A status of zero or less only shows its message; the JSON is still read, and a
                // null object returns from the constructor before any listener below is
                // registered.
                ServiceStatus status = wxAppService.getStudent(studentId);
                if(status.getStatus()<=0){
                    Toast.makeText(StudentDate.this.activity, status.getMsg(), Toast.LENGTH_LONG).show();
                }
                JSONObject jobj = status.getMsgJsonObject();
                if(jobj==null) return;
                try {
                    studentName.setText(jobj.getString("StudentName"));
                    String sex = jobj.getString("Sex");
                    // "1" checks rbSex1 and "0" checks rbSex0; any other value leaves both
                    // unchecked, so Save() will ask for the sex.
                    if (sex.equals("1")) {
                        studentSex.check(R.id.wxchild_rb_sex1);

                    } else if (sex.equals("0")) {
                        studentSex.check(R.id.wxchild_rb_sex0);
                    }else if (sex != null && sex.equals("-1")) {
                    }


                    // Each level is loaded under its parent's code and preselects the stored
                    // value. sf loads under a fixed root key and selects Areax2, zs loads under
                    // Areax2 and selects Areax1, qx loads under Areax1 and selects Areax, school
                    // loads under Areax, class loads under SchoolId plus Grade, and grade comes
                    // from its own fixed key.
                    SpinnerPlus.dictInit(wxAppService, sf, "5855b19e1bb845db86863df95ef51854", jobj.getString("Areax2"));
                    SpinnerPlus.dictInit(wxAppService, zs, jobj.getString("Areax2"), jobj.getString("Areax1"));
                    SpinnerPlus.dictInit(wxAppService, qx, jobj.getString("Areax1"), jobj.getString("Areax"));
                    SpinnerPlus.schoolInit(wxAppService, school, jobj.getString("Areax"), jobj.getString("SchoolId"));
                    SpinnerPlus.classInit(wxAppService, class1, jobj.getString("SchoolId"), jobj.getString("Grade"),jobj.getString("ClassID"));
                    SpinnerPlus.dictInit(wxAppService, grade, "d5ce3606bc864e7a924a745f23d9540d", jobj.getString("Grade"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // Only the top level and grade start filled; zs, qx, school and class get their
                // items from the listeners as the user chooses.
                SpinnerPlus.dictInit(wxAppService, sf, "5855b19e1bb845db86863df95ef51854");
                SpinnerPlus.dictInit(wxAppService, grade, "d5ce3606bc864e7a924a745f23d9540d");

            }
            // Blanks all four lower levels with a single empty String item and then loads zs under
            // the chosen value. The blank items are Strings, not SpinnerData, which is what the
            // instanceof checks in Save() and Save2/Save3 rely on.
            sf.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerData>() {

                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerData item) {
                    zs.setItems(new String[]{""});
                    qx.setItems(new String[]{""});
                    school.setItems(new String[]{""});
                    class1.setItems(new String[]{""});
                    sfcode = item.getValue();
                    if (sfcode!=null) {
                        SpinnerPlus.dictInit(wxAppService, zs, sfcode);
                    }
                }
            });
            // Clicking zs before sf has a real choice shows a reminder through Save1.
            zs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save1();
                }
            });
            // Same pattern one level down: blank qx, school and class, then load qx under the
            // chosen zs value.
            zs.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerData>() {

                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerData item) {
                    qx.setItems(new String[]{""});
                    school.setItems(new String[]{""});
                    class1.setItems(new String[]{""});
                    zscode = item.getValue();
                    if (zscode!=null) {
                        SpinnerPlus.dictInit(wxAppService, qx, zscode);
                    }

                }
            });

            // Save2 checks both sf and zs before qx is used.
            qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save2();
                }
            });
            // Choosing a district records qxcode, clears school and class and loads the district's
            // schools.
            qx.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerData>() {

                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerData item) {
                    school.setItems(new String[]{""});
                    class1.setItems(new String[]{""});
                    qxcode = item.getValue();
                    SpinnerPlus.schoolInit(wxAppService, school, qxcode);
                }
            });

            // Save3 checks sf, zs and qx in order before a school is picked.
            school.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save3();
                }
            });
            // Classes are loaded for a school and a grade together, using grade's current
            // selection, which may still be index 0. If grade has no items yet the handler returns
            // without clearing class1.
            school.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerData>() {

                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerData item) {
                    if(grade.getItems()==null) return;
                    class1.setItems(new String[]{""});
                    schoolcode = item.getValue();
                    // The class list is only reloaded here; picking a grade later does not refresh
                    // it until a school is chosen again.
                    SpinnerPlus.classInit(wxAppService, class1, item.getValue(), ((SpinnerData) grade.getItems().get(grade.getSelectedIndex())).getValue());
                }
            });
            // Grade is enabled only after sf, zs and qx codes all exist; it is never disabled
            // again here.
            grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save5();
                }
            });
            // Selecting a grade only runs the Save4 checks and does not reload classes.
            grade.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerData>() {

                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerData item) {
                    Save4();
                }
            });
            class1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(class1!=null){
                        Save4();
                    }
                }
            });




        }
        /**
         * Checks run in order: name, sex, sf, zs, qx, grade. The first failure shows a toast and
         * the method returns null. For each spinner, missing items or an empty selected entry give
         * a retry toast, while a value that is blank or "请选择" after trimming gives the level's own
         * prompt. School and class are optional.
         */
        public Map<String,String> Save() {
            Map<String,String> map = new HashMap<>();
            // A name of only spaces counts as empty, because the text is trimmed first.
            if (studentName.getText().toString().trim().equals("")) {
                map = null;
                ToastUtil.getInstance().show("请输入孩子姓名！");
            }
            else if(!rbSex0.isChecked()&&!rbSex1.isChecked())
            {
                map = null;
                ToastUtil.getInstance().show("请选择孩子性别！");
            }
            else if (sf.getItems()==null){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (sf.getItems().get(sf.getSelectedIndex())==null|sf.getItems().get(sf.getSelectedIndex())==""){
                ToastUtil.getInstance().show("请重试！");
                map = null;
            }
            else if (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                map = null;
                ToastUtil.getInstance().show("请选择省份！");
            }
            else if (zs.getItems()==null){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (zs.getItems().get(zs.getSelectedIndex())==null|zs.getItems().get(zs.getSelectedIndex())==""){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (((SpinnerData) zs.getItems().get(zs.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) zs.getItems().get(zs.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                map = null;
                ToastUtil.getInstance().show("请选择州市！");
            }
            else if (qx.getItems()==null){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (qx.getItems().get(qx.getSelectedIndex())==null|qx.getItems().get(qx.getSelectedIndex())==""){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (((SpinnerData) qx.getItems().get(qx.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) qx.getItems().get(qx.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                map = null;
                ToastUtil.getInstance().show("请选择区县！");
            }
            else if (grade.getItems()==null){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (grade.getItems().get(grade.getSelectedIndex())==null){
                map = null;
                ToastUtil.getInstance().show("请重试！");
            }
            else if (((SpinnerData) grade.getItems().get(grade.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) grade.getItems().get(grade.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                map = null;
                ToastUtil.getInstance().show("请选择年级！");
            }
            else {
                // The district (Areax) and grade codes are sent, school and class when one is
                // chosen; province and city are not put in the map.
                SpinnerData areax = (SpinnerData) qx.getItems().get(qx.getSelectedIndex());
                SpinnerData getGrade=(SpinnerData) grade.getItems().get(grade.getSelectedIndex());
                map.put("StudentName", studentName.getText().toString().trim());
                map.put("Grade", getGrade.getValue());
                map.put("Areax", areax.getValue());
                if (rbSex0.isChecked()) {
                    map.put("Sex", "0");
                } else if (rbSex1.isChecked()) {
                    map.put("Sex", "1");
                }
                else {
                    map.put("Sex", "-1");
                }
                // The instanceof test leaves school and class out of the map while they still hold
                // the blank String placeholder set by a parent listener.
                if (school.getItems() != null && school.getItems().get(school.getSelectedIndex()) instanceof SpinnerData) {
                    map.put("SchoolId", ((SpinnerData) school.getItems().get(school.getSelectedIndex())).getValue());
                }
                if (class1.getItems() != null && class1.getItems().get(class1.getSelectedIndex()) instanceof SpinnerData) {
                    map.put("ClassID", ((SpinnerData) class1.getItems().get(class1.getSelectedIndex())).getValue());
                }
                // Present only when editing, so a new student's map has no "Id" key.
                if (studentId!=null){
                    map.put("Id", studentId);
                }
            }
            return map;
        }


        /**
         * Warns only when sf has loaded items and its selection is blank or the placeholder; when
         * sf has no items yet, the method shows nothing.
         */
        public void Save1() {
            if (sf.getItems()!=null&&sf.getItems().get(sf.getSelectedIndex()) != null) {
                if (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                    ToastUtil.getInstance().show("请先选择省份！");

                }
            }
        }

        /**
         * Repeats the sf check, then looks at zs: an empty list asks the user to choose again, and
         * a SpinnerData selection that is blank or the placeholder asks for zs.
         */
        public void Save2() {
            if (sf.getItems()!=null&&sf.getItems().get(sf.getSelectedIndex()) != null) {
                if (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) sf.getItems().get(sf.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                    ToastUtil.getInstance().show("请先选择省份！");
                } else {
                    List<SpinnerData> zslist=zs.getItems();
                    if (zslist != null) {
                        if(zslist.size()==0)
                        {
                            ToastUtil.getInstance().show("请重新选择一次！");
                        }
                        else if (zs.getItems().get(zs.getSelectedIndex()) instanceof SpinnerData) {
                            if (((SpinnerData) zs.getItems().get(zs.getSelectedIndex())).getValue().trim().equals("") || (((SpinnerData) zs.getItems().get(zs.getSelectedIndex())).getValue().trim().equals("请选择"))) {
                                ToastUtil.getInstance().show("请选择州市！");
                            }
                        }
                    }
                }
            }
        }


        /**
         * Walks sf, zs and qx in order and stops at the first problem. Missing items (or, for qx,
         * an empty list) give the network message, a placeholder value gives that level's prompt,
         * and a fully chosen chain shows nothing.
         */
        public void Save3() {
            if (sf.getItems()==null){
                ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
            }
            else if (sf.getItems().get(sf.getSelectedIndex())!=null) {
                SpinnerData sfNode = (SpinnerData) sf.getItems().get(sf.getSelectedIndex());
                if(sfNode==null)
                {
                    ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                }
                else if (sfNode.getValue().trim().equals("") || (sfNode.getValue().trim().equals("请选择"))) {
                    ToastUtil.getInstance().show("请先选择省份！");

                } else {
                    if (zs.getItems()==null){
                        ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                    }
                    else if (zs.getItems().get(zs.getSelectedIndex()) instanceof SpinnerData) {
                        SpinnerData zsNode = (SpinnerData) zs.getItems().get(zs.getSelectedIndex());
                        if(zsNode==null)
                        {
                            ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                        }
                        else if (zsNode.getValue().trim().equals("") || (zsNode.getValue().trim().equals("请选择"))) {
                            ToastUtil.getInstance().show("请选择州市！");

                        } else {
                            if(qx.getItems()==null){
                                ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                            }
                            else if (qx.getItems().size()==0)
                            {
                                ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                            }
                            else if (qx.getItems().get(qx.getSelectedIndex()) instanceof SpinnerData)
                            {
                                SpinnerData qxNode= (SpinnerData) qx.getItems().get(qx.getSelectedIndex());
                                if(zsNode==null)
                                {
                                    ToastUtil.getInstance().show("网络不稳定，请网络状态好的情况下重新注册！");
                                }
                                else if (qxNode.getValue().trim().equals("") || (qxNode.getValue().trim().equals("请选择"))) {
                                    ToastUtil.getInstance().show("请选择区县！");

                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Without all three codes it asks to fill the upper fields first. With them, index 0 of
         * grade is treated as no grade chosen; for example, all codes set and grade at position 0
         * gives the grade prompt.
         */
        public void Save4() {
            if(sfcode!=null&&zscode!=null&&qxcode!=null&&grade!=null)
            {
                if(grade.getSelectedIndex()==0)
                {
                    ToastUtil.getInstance().show("请选择孩子的年级");
                }

            }
            else
            {
                ToastUtil.getInstance().show("请您先选择上面的内容！");
            }


        }
        /**
         * Shows the same reminder as Save4 when any upper code is still null.
         */
        public void Save5() {
            if(sfcode!=null&&zscode!=null&&qxcode!=null) {

                if (!grade.isEnabled()) {

                    grade.setEnabled(true);
                }

            }
            else
            {
                ToastUtil.getInstance().show("请您先选择上面的内容！");

            }
        }
    }
