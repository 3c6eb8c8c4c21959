/*
 * Orders TbItemView objects for sorting, with compare choosing one of three orderings from the two
 * flags and from whether the score map has entries. Scores come from a map of item id to double,
 * taken as given from a map constructor or built from TfbItemScore entries. Lower scores sort
 * first, and an item with no score gets a large default that puts it behind scored items. In each
 * ordering, an item whose corporate type equals a fixed string sorts after an item with a
 * different type.
 */
package com.cyrirex.item.common;

import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.model.TbItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.time.DateUtils;

public class TfbMmsItemComparator implements Comparator<TbItemView> {

    /**
     * Item id to score. It starts as an empty map so the no-arg and list constructors have
     * something to fill. The map constructors store the caller's map by reference, so later
     * changes the caller makes to that map change this comparator's order.
     */
    private Map<Long, Double> sortValueMap = new HashMap<Long, Double>();

    boolean isNewSort;

    boolean categorySearch;

    public TfbMmsItemComparator() {

    }

    public TfbMmsItemComparator(Map<Long, Double> sortValueMap) {
        this.sortValueMap = sortValueMap;
    }

    /**
     * Builds the score map from the list. A later entry with the same item id overwrites an
     * earlier one, and a null list leaves the map empty.
     */
    public TfbMmsItemComparator(List<TfbItemScore> tfbItemScores) {
        if (tfbItemScores != null) {
            for (TfbItemScore tfbItemScore : tfbItemScores) {
                sortValueMap.put(tfbItemScore.getTbItemId(), tfbItemScore.getSort());
            }
        }

    }

    public TfbMmsItemComparator(Map<Long, Double> sortValueMap, boolean isNewSort, boolean categorySearch) {
        this.sortValueMap = sortValueMap;
        this.isNewSort = isNewSort;
        this.categorySearch = categorySearch;
    }

    public TfbMmsItemComparator(List<TfbItemScore> tfbItemScores, boolean isNewSort, boolean categorySearch) {
        if (tfbItemScores != null) {
            for (TfbItemScore tfbItemScore : tfbItemScores) {
                sortValueMap.put(tfbItemScore.getTbItemId(), tfbItemScore.getSort());
            }
        }

        this.isNewSort = isNewSort;
        this.categorySearch = categorySearch;
    }

    /**
     * With new-sort and category search, the day-based ordering is always used. With new-sort and
     * no scores, that ordering is the fallback. With new-sort and scores, items compare by score
     * and then start time. Otherwise the hot ordering compares by score alone.
     */
    @Override
    public int compare(TbItemView item1, TbItemView item2) {

        if (item1 == item2) {
            return 0;
        }

        if (isNewSort && categorySearch) {
            return compareByNewWithoutQuanZhong(item1, item2);
        }

        if (isNewSort) {
            if (sortValueMap == null || sortValueMap.size() == 0) {
                return compareByNewWithoutQuanZhong(item1, item2);
            }
            return compareByNew(item1, item2);
        }

        return compareByHot(item1, item2);

    }

    private int compareByHot(TbItemView item1, TbItemView item2) {

        if (item1 == item2) {
            return 0;
        }

        // The fixed-string check only applies when the two types differ, so two items that share
        // that type fall through to the score comparison.
        if (!eq(item1.getCorporateType(), item2.getCorporateType())) {
            if (eq("\u722c\u866b\u9009\u54c1", item1.getCorporateType())) {
                return 1;
            }

            if (eq("\u722c\u866b\u9009\u54c1", item2.getCorporateType())) {
                return -1;
            }
        }

        // An item missing from the map scores 99999999.0. For example, id 7 scored 3.0 against an
        // unscored item gives -1, so the scored item comes first.
        Double score1 = 99999999.0;
        if (sortValueMap.containsKey(item1.getTbItemId())) {
            score1 = sortValueMap.get(item1.getTbItemId());
        }
        Double score2 = 99999999.0;
        if (sortValueMap.containsKey(item2.getTbItemId())) {
            score2 = sortValueMap.get(item2.getTbItemId());
        }

        return score1.compareTo(score2);
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null.
     */
    private final static boolean eq(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    private int compareByNew(TbItemView item1, TbItemView item2) {

        if (item1 == item2) {
            return 0;
        }

        if (!eq(item1.getCorporateType(), item2.getCorporateType())) {
            if (eq("\u722c\u866b\u9009\u54c1", item1.getCorporateType())) {
                return 1;
            }

            if (eq("\u722c\u866b\u9009\u54c1", item2.getCorporateType())) {
                return -1;
            }
        }

        Double score1 = 99999999.0;
        if (sortValueMap.containsKey(item1.getTbItemId())) {
            score1 = sortValueMap.get(item1.getTbItemId());
        }
        Double score2 = 99999999.0;
        if (sortValueMap.containsKey(item2.getTbItemId())) {
            score2 = sortValueMap.get(item2.getTbItemId());
        }

        // Double.equals compares exact values, so only identical scores reach the start-time
        // tie-break below.
        if (score1.equals(score2)) {
            // Equal scores tie-break on start time, earliest first; a missing start comes first.
            return ObjectUtils.compare(item1.getStartTime(), item2.getStartTime());
        } else {
            return score1.compareTo(score2);
        }

    }

    /**
     * Compares in this order: the fixed corporate type last, then start day (newest first), then
     * score, then type rank, then exact start time (newest first), then creation time (oldest
     * first). The first check runs only when both items are non-null.
     */
    private int compareByNewWithoutQuanZhong(TbItemView item1, TbItemView item2) {

        if (item1 == item2) {
            return 0;
        }

        if (item1 != null && item2 != null) {
            Integer corpSort1 = "\u722c\u866b\u9009\u54c1".equals(item1.getCorporateType()) ? 1 : 0;
            Integer corpSort2 = "\u722c\u866b\u9009\u54c1".equals(item2.getCorporateType()) ? 1 : 0;

            if (corpSort1 != corpSort2) {
                return corpSort1.compareTo(corpSort2);
            }
        }

        // These are fallback dates. A missing start time becomes 2000-01-01 so it counts as the
        // oldest under the descending checks. A missing creation time becomes 3000-01-01 so it
        // sorts last under the ascending check. Both patterns match the format, and any
        // ParseException is ignored.
        Date dateBefore = null, dateAfter = null;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateBefore = df.parse("2000-01-01 00:00:00");
            dateAfter = df.parse("3000-01-01 00:00:00");
        } catch (ParseException e) {
        }

        int sort = 0;

        //先按到天排序
        Date date1 = item1.getStartTime() == null ? dateBefore : item1.getStartTime();
        Date date2 = item2.getStartTime() == null ? dateBefore : item2.getStartTime();

        // Truncating to the day makes items starting at 09:00 and 18:00 on the same date tie here.
        // Negating the result puts the later day first.
        sort = DateUtils.truncate(date1, Calendar.DAY_OF_MONTH).compareTo(DateUtils.truncate(date2, Calendar.DAY_OF_MONTH));
        if (sort != 0) {
            return sort * -1;
        }

        //后按权重排序
        sort = cpSort(sortValueMap.get(item1.getTbItemId()), sortValueMap.get(item2.getTbItemId()));
        if (sort != 0) {
            return sort;
        }

        // Type rank: 0 for the second fixed string, or for an item that is both isFromPinpait and
        // isShowAtIndex. Any other non-null type gets 1 and a null type gets 2. Lower ranks sort
        // first.
        Integer corType1 = item1.getCorporateType() == null ? 2
                : ("\u5408\u4f5c".equals(item1.getCorporateType())
                || (item1.isFromPinpait() && item1.isShowAtIndex())) ? 0 : 1;
        Integer corType2 = item2.getCorporateType() == null ? 2
                : ("\u5408\u4f5c".equals(item2.getCorporateType())
                || (item2.isFromPinpait() && item2.isShowAtIndex())) ? 0 : 1;

        sort = corType1.compareTo(corType2);
        if (sort != 0) {
            return sort;
        }

        // Within the same day, the later exact start time comes first.
        Date time1 = item1.getStartTime() == null ? dateBefore : item1.getStartTime();
        Date time2 = item2.getStartTime() == null ? dateBefore : item2.getStartTime();
        sort = time1.compareTo(time2);
        if (sort != 0) {
            return sort * -1;
        }

        // Earlier creation time sorts first, and a missing creation time sorts last.
        Date created1 = item1.getCreateTime() == null ? dateAfter : item1.getCreateTime();
        Date created2 = item2.getCreateTime() == null ? dateAfter : item2.getCreateTime();
        sort = created1.compareTo(created2);
        if (sort != 0) {
            return sort;
        }

        // Reaching this line means the start times already compared equal, so this returns 0.
        return time1.compareTo(time2);

    }

    public static void main(String arg[]) {
        Integer one = new Integer(1);
        Integer two = new Integer(2);
        System.out.println(one.compareTo(two));
    }

    /**
     * A missing score becomes 99999.0. For example, scores 2.5 and null give -1, so the scored
     * item sorts first.
     */
    private int cpSort(Double sort1, Double sort2) {
        sort1 = sort1 == null ? 99999.0 : sort1;
        sort2 = sort2 == null ? 99999.0 : sort2;
        return sort1.compareTo(sort2);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Long, Double> getSortValueMap() {
        return sortValueMap;
    }

}
