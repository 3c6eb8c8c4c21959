/*
 * Stores and sums per-item sales counts kept in monthly tables, each chosen by a yyyy_MM suffix
 * taken from a date. Single-day reads and writes truncate the date to midnight and key rows by
 * item, date, hour and business type. Range sums split a date-and-hour span into one query per
 * month and add the results, and no monthly query starts before 2016-10-01.
 * getItemSalesSumByTbItemIdOnSale derives such a span from an ItemTF8, loading the record named by
 * its originalId when one is set.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICItemStatDAO;
import com.cyrirex.item.dao.ICItemTF8DAO;
import com.cyrirex.item.domain.ItemStat;
import com.cyrirex.item.domain.ItemTF8;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

public class ICItemStatDAOImpl extends GenericDAO<ItemStat> implements ICItemStatDAO {

    @Resource
    private ICItemTF8DAO iCItemTF8DAO;

    public Long addItemStat(ItemStat itemStat) {
        // Order matters: createItemStatTable runs with the same ItemStat before the insert, and
        // the insert's returned key is cast to Long.
        super.update("createItemStatTable", itemStat);
        return (Long) super.insert("addItemStat", itemStat);
    }

    public void updateItemSales(Long tbItemId, Date date, Integer hour, Integer businessType, Integer sales) {
        // Date and suffix come from the same input: 2017-03-15 14:30 gives date 2017-03-15 00:00
        // and suffix 2017_03, with hour passed separately.
        Date formatDate = formatDate(date);
        String tableSuffix = getItemStatTableSuffix(date);
        Map<String, Object> argMap = new HashMap<String, Object>(8, 1.0f);
        argMap.put("tbItemId", tbItemId);
        argMap.put("date", formatDate);
        argMap.put("hour", hour);
        argMap.put("businessType", businessType);
        argMap.put("tableSuffix", tableSuffix);
        argMap.put("num", sales);
        super.update("updateItemSales", argMap);
    }

    /**
     * Round-trips through yyyy-MM-dd to drop the time of day in the default time zone, and
     * rethrows a ParseException unchecked.
     */
    private Date formatDate(Date date) {
        Date formatDate = null;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String formatDateStr = format.format(date);
            formatDate = format.parse(formatDateStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return formatDate;
    }

    private String getItemStatTableSuffix(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy_MM");
        return dateFormat.format(date);
    }

    @Override
    public ItemStat queryItemStat(Long tbItemId, Date date, Integer hour, Integer businessType) {
        Date formatDate = formatDate(date);
        String tableSuffix = getItemStatTableSuffix(date);
        Map<String, Object> argMap = new HashMap<String, Object>(8, 1.0f);
        argMap.put("tbItemId", tbItemId);
        argMap.put("date", formatDate);
        argMap.put("hour", hour);
        argMap.put("businessType", businessType);
        argMap.put("tableSuffix", tableSuffix);
        return super.selectOne("queryItemStat", argMap);
    }

    @Override
    public Integer getItemStatSumByTimeAndTbItemId(Date startDate, int startHour, Date endDate, int endHour, long tbItemId, Integer businessType) {
        // Compares full timestamps before truncation, so two times on the same day must still be
        // in order.
        if (startDate.after(endDate)) {
            throw new IllegalArgumentException("startDate必须小于等于endDate");
        }
        Date formatStartDate = formatDate(startDate);
        Date formatEndDate = formatDate(endDate);
        int total = 0;
        Calendar calendar = Calendar.getInstance();
        String endTableSuffix = getItemStatTableSuffix(formatEndDate);
        //同一个月
        if (getItemStatTableSuffix(formatStartDate).equals(endTableSuffix)) {
            // Start and end share one monthly table, so a single query covers the span with both
            // original hours.
            return queryItemStatByMonth(formatStartDate, startHour, formatEndDate, endHour, tbItemId, businessType);
        } else {
            //1.补齐开始日期的月末
            calendar.setTime(formatStartDate);
            // Moves to the last day of the start month: add a month, go to day 1, step back a day,
            // so 2017-01-20 becomes 2017-02-20, then 2017-02-01, then 2017-01-31.
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            total += queryItemStatByMonth(formatStartDate, startHour, calendar.getTime(), 23, tbItemId, businessType);
            //2.补齐中间月份
            calendar.setTime(formatStartDate);
            // Walks to the first day of each later month. It stops at the end date's year and
            // month, and each month in between is queried in full, from hour 0 to hour 23.
            do {
                // The break is always reached: the months differ and the start is not after the
                // end, so the end month lies ahead.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (getItemStatTableSuffix(calendar.getTime()).equals(endTableSuffix)) {
                    break;
                }
                //获取月末
                Calendar tempCalendar = Calendar.getInstance();
                // A separate calendar finds this month's last day so the loop calendar stays on
                // day 1 for the next step.
                tempCalendar.setTime(calendar.getTime());
                tempCalendar.add(Calendar.MONTH, 1);
                tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
                tempCalendar.add(Calendar.DATE, -1);
                //执行查询
                total += queryItemStatByMonth(calendar.getTime(), 0, tempCalendar.getTime(), 23, tbItemId, businessType);
            } while (true);
            //3.补齐结束日期的月头
            total += queryItemStatByMonth(calendar.getTime(), 0, formatEndDate, endHour, tbItemId, businessType);
        }
        // Example: 2017-01-20 hour 5 to 2017-03-10 hour 8 adds Jan 20 h5 to Jan 31 h23, Feb 1 h0
        // to Feb 28 h23, and Mar 1 h0 to Mar 10 h8.
        return total;
    }

    private int queryItemStatByMonth(Date startDate, int startHour, Date endDate, int endHour, long tbItemId, Integer businessType) {
        Map<String, Object> argMap = new HashMap<String, Object>(8, 1.0f);
        Date farthestDate = null;
        try {
            // Floor date for every monthly query; an earlier start is raised to it and the table
            // suffix follows the raised date.
            farthestDate = new SimpleDateFormat("yyyy-MM-dd").parse("2016-10-01");
        } catch (ParseException e) {
        }
        // Only the start is clamped: 2016-08-15 becomes 2016-10-01 with table 2016_10, while
        // endDate passes unchanged.
        argMap.put("startDate", startDate.before(farthestDate) ? farthestDate : startDate);
        argMap.put("startHour", startHour);
        argMap.put("endDate", endDate);
        argMap.put("endHour", endHour);
        argMap.put("tbItemId", tbItemId);
        argMap.put("businessType", businessType);
        String tableSuffix = getItemStatTableSuffix(startDate.before(farthestDate) ? farthestDate : startDate);
        argMap.put("tableSuffix", tableSuffix);
        Integer totalNum = (Integer) super.getSqlMapClientTemplate().queryForObject(super.getWholeSqlId("getItemStatSumByTimeAndTbItemId"), argMap);
        // A null sum is reported as 0.
        return null == totalNum ? 0 : totalNum.intValue();
    }

    @Override
    public Integer getItemStatSumByDate(long tbItemId, Date date, Integer businessType) {
        // Sums one whole day, truncated to midnight, from that day's monthly table; a null sum
        // becomes 0.
        Date formatDate = formatDate(date);
        String tableSuffix = getItemStatTableSuffix(date);
        Map<String, Object> argMap = new HashMap<String, Object>(8, 1.0f);
        argMap.put("tbItemId", tbItemId);
        argMap.put("date", formatDate);
        argMap.put("businessType", businessType);
        argMap.put("tableSuffix", tableSuffix);
        Integer totalNum = (Integer) super.getSqlMapClientTemplate().queryForObject(super.getWholeSqlId("getItemStatSumByDate"), argMap);
        return null == totalNum ? 0 : totalNum.intValue();
    }

    @Override
    public Integer getItemSalesSumByTbItemIdOnSale(ItemTF8 itemTF8, Integer businessType) {
        // A null record, item id 0, or a missing start or end is rejected before any query.
        if (itemTF8 == null || itemTF8.getTbItemId() == 0 || itemTF8.getStart() == null || itemTF8.getEnd() == null) {
            throw new IllegalArgumentException("tbItemId,start,end不能为null");
        }
        // With a positive originalId the span begins at the start of the record that id names and
        // ends at this record's end.
        if (itemTF8.getOriginalId() != null && itemTF8.getOriginalId() > 0) {
            Date targetEndTime = itemTF8.getEnd();
            ItemTF8 originalItemTf8 = iCItemTF8DAO.selectItemTF8ById(itemTF8.getOriginalId());
            Date targetStartTime = originalItemTf8.getStart();
            // getHours gives the hour of day in the default time zone and the dates are later
            // truncated, so 2017-05-02 13:40 yields day 2017-05-02 and hour 13.
            return getItemStatSumByTimeAndTbItemId(targetStartTime, targetStartTime.getHours(), targetEndTime, targetEndTime.getHours(), itemTF8.getTbItemId(), businessType);
        } else {
            Date targetEndTime = itemTF8.getEnd();
            Date targetStartTime = itemTF8.getStart();
            return getItemStatSumByTimeAndTbItemId(targetStartTime, targetStartTime.getHours(), targetEndTime, targetEndTime.getHours(), itemTF8.getTbItemId(), businessType);
        }
    }
}
