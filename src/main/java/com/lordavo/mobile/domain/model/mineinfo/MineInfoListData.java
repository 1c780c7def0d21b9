/*
 * Models per-category activity counts, where each top-level field is a nested holder of int
 * counters. Seven categories (avatar, birthday, constellation, gender, nickName, qq, wechat) share
 * one counter named userInfoModCount, so each of those objects carries only that key. Counters
 * that are never set stay at the int default of 0, so a zero means either no activity or no data.
 * The nested classes are inner rather than static, so each instance belongs to an enclosing
 * MineInfoListData.
 */
package com.lordavo.mobile.domain.model.mineinfo;

public class MineInfoListData {

    public Id id;
    /**
     * The avatar count lives in userInfoModCount, while Photo keeps a separate updateAvatarCount.
     */
    public Avatar avatar;
    /**
     * Photo gathers seven counters; postHouseCount and postCircleCount also appear on their own in
     * RentHouse and Circle.
     */
    public Photo photo;
    public Device device;
    public Birthday birthday;
    public Constellation constellation;
    public Gender gender;
    public NickName nickName;
    /**
     * MobileNo and Device both carry a field named loginCount.
     */
    public MobileNo mobileNo;
    public QQ qq;
    public Wechat wechat;
    public Address address;
    public Location location;
    public Circle circle;
    public RentHouse rentHouse;
    public Order order;

    /**
     * idModCount : 1
     */
    public class Id {
        public int idModCount;
    }

    /**
     * updateAvatarCount : 4
     * updateFacePhotoCount : 1
     * applyAuthCount : 1
     * postHouseCount : 3
     * postCircleCount : 5
     * postFeedbackCount : 5
     * postPropertyFeedbackCount : 20
     */
    public class Photo {
        public int updateAvatarCount;
        public int updateFacePhotoCount;
        public int applyAuthCount;
        public int postHouseCount;
        public int postCircleCount;
        public int postFeedbackCount;
        public int postPropertyFeedbackCount;
    }

    /**
     * userInfoModCount : 0
     */
    public class Avatar {
        public int userInfoModCount;
    }

    /**
     * loginCount : 9
     * feedbackCount : 4
     */
    public class Device {
        public int loginCount;
        public int feedbackCount;
    }

    /**
     * userInfoModCount : 0
     */
    public class Birthday {
        public int userInfoModCount;
    }

    /**
     * userInfoModCount : 4
     */
    public class Constellation {
        public int userInfoModCount;
    }

    /**
     * userInfoModCount : 3
     */
    public class Gender {
        public int userInfoModCount;
    }

    /**
     * userInfoModCount : 1
     */
    public class NickName {
        public int userInfoModCount;
    }

    /**
     * loginCount : 9
     */
    public class MobileNo {
        public int loginCount;
    }

    /**
     * userInfoModCount : 1
     */
    public class QQ {
        public int userInfoModCount;
    }

    /**
     * userInfoModCount : 1
     */
    public class Wechat {
        public int userInfoModCount;
    }

    /**
     * addressModCount : 3
     */
    public class Address {
        public int addressModCount;
    }

    /**
     * selectDepCount : 4
     * rentHouseCount : 0
     */
    public class Location {
        public int selectDepCount;
        public int rentHouseCount;
    }

    /**
     * postCircleCount : 5
     */
    public class Circle {
        public int postCircleCount;
    }

    /**
     * postHouseCount : 1
     */
    public class RentHouse {
        public int postHouseCount;
    }

    /**
     * orderCount : 3
     */
    public class Order {
        public int orderCount;
    }
}
