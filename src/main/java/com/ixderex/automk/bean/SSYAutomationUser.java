/*
 * Holds profile fields for a logged-in user and mirrors every value set through a setter into one
 * JSONObject, which toJsonObject hands out once a user id is present. Every setter except
 * setReserveParams stores its field and then calls addJson with a fixed key. The JSON therefore
 * carries only keys that have been set, a later call overwrites an earlier one, and dates are
 * stored as "yyyy-MM-dd HH:mm:ss" strings. reserveParams is kept apart and is never written into
 * that JSON by the code here.
 */
package com.ixderex.automk.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录用户对象实体类
 */
public class SSYAutomationUser {
    private String userid;//用户id
    private String name;//用户姓名
    private String mobile;//手机号
    private String qq;//Qq号
    private String wechat;//微信号
    private int age;//用户年龄
    private String sex;//用户性别
    private String marriage;//婚姻
    private String son;//有无小孩
    private String education;//学历
    private String industry;//行业
    private String position;//职位
    private String income;//收入
    private String car;//车产情况
    private String house;//房产情况
    private String country;//国家
    private String province;//省
    private String city;//城市
    private String address;//地址
    private String school;//学校
    private String company;//公司
    private String shopping;//消费习惯
    private String life;//生活习惯
    private String interest;//兴趣爱好
    private String weibo;//weibo账号
    private Date birthday;//用户生日
    private Date firstTransaction;//首次消费时间
    private String grade;//用户等级
    private Date firstVisit;//第一次访问客户端的时间
    private Date firstRegister;//注册日期
    /**
     * source, price, risk, highPrice, category and email work like the fields above, each written
     * to JSON under its own name.
     */
    private String source;
    private String price;
    private String risk;
    private String highPrice;
    private String category;
    private String email;
    /**
     * Built up by the setters from the constructor on; toJsonObject returns this same instance, so
     * setter calls made afterwards change an object the caller already holds.
     */
    private JSONObject jsonObject;
    /**
     * Stored and returned exactly as given, and not copied into jsonObject.
     */
    private JSONObject reserveParams;
    /**
     * SimpleDateFormat keeps mutable state while formatting, so every use of this shared static
     * instance is wrapped in synchronized on it. The fixed locale keeps output like "2020-01-02
     * 03:04:05" independent of the device locale.
     */
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public SSYAutomationUser() {
        // Starts empty, so a user with no setters called produces "{}" once a user id is set.
        jsonObject = new JSONObject();
    }

    /**
     * Dates are formatted before being put; any other value is put as is. org.json removes the key
     * when the value is null, so setting a field to null drops it from the JSON. A JSONException
     * is printed and leaves the key unchanged.
     */
    private void addJson(String key, Object value) {
        try {
            if (value instanceof Date) {
                synchronized (mDateFormat) {
                    jsonObject.put(key, mDateFormat.format((Date) value));
                }
            } else {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 合并json：将第一个对象的键值写入第二个对象
     */
    private void mergeJSONObject(JSONObject jsonObject1, JSONObject jsonObject2) throws JSONException {
        // Copies each key of the first object into the second and overwrites keys already there.
        // Date values are formatted as in addJson, and a JSONException from get or put stops the
        // copy partway and propagates.
        Iterator<String> keyIterator = jsonObject1.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = jsonObject1.get(key);

            if (value instanceof Date) {
                synchronized (mDateFormat) {
                    jsonObject2.put(key, mDateFormat.format((Date) value));
                }
            } else {
                jsonObject2.put(key, value);
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getCar() {
        return car;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public Date getFirstRegister() {
        return firstRegister;
    }

    public Date getFirstTransaction() {
        return firstTransaction;
    }

    public Date getFirstVisit() {
        return firstVisit;
    }

    public String getGrade() {
        return grade;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public String getHouse() {
        return house;
    }

    public String getIncome() {
        return income;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInterest() {
        return interest;
    }

    public String getLife() {
        return life;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    public JSONObject getReserveParams() {
        return reserveParams;
    }

    public String getRisk() {
        return risk;
    }

    public String getSchool() {
        return school;
    }

    public String getSex() {
        return sex;
    }

    public String getShopping() {
        return shopping;
    }

    public String getSon() {
        return son;
    }

    public String getSource() {
        return source;
    }

    public String getUserid() {
        return userid;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setAddress(String address) {
        this.address = address;
        addJson("address", address);
    }

    /**
     * age is a primitive, so a number is always written, 0 included.
     */
    public void setAge(int age) {
        this.age = age;
        addJson("age", age);
    }

    /**
     * Stored as a Date here but written to JSON as a formatted string; null removes the key.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
        addJson("birthday", birthday);
    }

    public void setCar(String car) {
        this.car = car;
        addJson("car", car);
    }

    public void setCategory(String category) {
        this.category = category;
        addJson("category", category);
    }

    public void setCity(String city) {
        this.city = city;
        addJson("city", city);
    }

    public void setCompany(String company) {
        this.company = company;
        addJson("company", company);
    }

    public void setCountry(String country) {
        this.country = country;
        addJson("country", country);
    }

    public void setEducation(String education) {
        this.education = education;
        addJson("education", education);
    }

    public void setEmail(String email) {
        this.email = email;
        addJson("email", email);
    }

    public void setFirstRegister(Date firstRegister) {
        this.firstRegister = firstRegister;
        addJson("firstRegister", firstRegister);
    }

    public void setFirstTransaction(Date firstTransaction) {
        this.firstTransaction = firstTransaction;
        addJson("firstTransaction", firstTransaction);
    }

    public void setFirstVisit(Date firstVisit) {
        this.firstVisit = firstVisit;
        addJson("firstVisit", firstVisit);
    }

    public void setGrade(String grade) {
        this.grade = grade;
        addJson("grade", grade);
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
        addJson("highPrice", highPrice);
    }

    public void setHouse(String house) {
        this.house = house;
        addJson("house", house);
    }

    public void setIncome(String income) {
        this.income = income;
        addJson("income", income);
    }

    public void setIndustry(String industry) {
        this.industry = industry;
        addJson("industry", industry);
    }

    public void setInterest(String interest) {
        this.interest = interest;
        addJson("interest", interest);
    }

    public void setLife(String life) {
        this.life = life;
        addJson("life", life);
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
        addJson("marriage", marriage);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        addJson("mobile", mobile);
    }

    public void setName(String name) {
        this.name = name;
        addJson("name", name);
    }

    public void setPosition(String position) {
        this.position = position;
        addJson("position", position);
    }

    public void setPrice(String price) {
        this.price = price;
        addJson("price", price);
    }

    public void setProvince(String province) {
        this.province = province;
        addJson("province", province);
    }

    public void setQq(String qq) {
        this.qq = qq;
        addJson("qq", qq);
    }

    /**
     * Unlike every other setter, this one leaves jsonObject untouched.
     */
    public void setReserveParams(JSONObject reserveParams) {
        this.reserveParams = reserveParams;
    }

    public void setRisk(String risk) {
        this.risk = risk;
        addJson("risk", risk);
    }

    public void setSchool(String school) {
        this.school = school;
        addJson("school", school);
    }

    public void setSex(String sex) {
        this.sex = sex;
        addJson("sex", sex);
    }

    public void setShopping(String shopping) {
        this.shopping = shopping;
        addJson("shopping", shopping);
    }

    public void setSon(String son) {
        this.son = son;
        addJson("son", son);
    }

    public void setSource(String source) {
        this.source = source;
        addJson("source", source);
    }

    /**
     * toJsonObject requires a non-empty value set through this method.
     */
    public void setUserid(String userid) {
        this.userid = userid;
        addJson("userid", userid);
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
        addJson("wechat", wechat);
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
        addJson("weibo", weibo);
    }

    /**
     * 转换为Json
     */
    public JSONObject toJsonObject() {
        //userid不能为空
        if (TextUtils.isEmpty(getUserid())) {
            // Thrown when userid is null or empty, e.g. before setUserid is called or after
            // setUserid("").
            throw new NullPointerException("'login' mothod user's userid is null");
        }
        // Returns the live internal object rather than a copy, so changes made by the caller also
        // affect this user.
        return jsonObject;
    }
}
