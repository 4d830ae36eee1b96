package com.obvalio.provider.IPC.Data.Bean;

/**
 * One day of a date strip: the date, its weekday name, whether it is today and whether it is the
 * selected day.
 */
public class DateBean {
    /**
     * Calendar year, month and day of this entry, kept as separate numbers.
     */
    private int year;
    private int month;
    private int day;
    /**
     * The weekday as display text, not as a number.
     */
    private String week;
    private boolean today;
    /**
     * Independent of today: any day in the strip, today or not, may carry this flag.
     */
    private boolean selet;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSelet() {
        return selet;
    }

    public void setSelet(boolean selet) {
        this.selet = selet;
    }
}
