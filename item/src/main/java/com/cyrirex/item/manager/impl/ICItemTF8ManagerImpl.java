/*
 * Keeps a schedule table of item listing periods (start, end, rate, price) in step with incoming
 * records, mostly through syncICItemTF8, and forwards a set of read queries to ICItemTF8DAO.
 * syncICItemTF8 validates the input, finds the stored record by id or by category, sub-category
 * and item id, and then branches on whether each record is not yet active, active or out of date.
 * Depending on the branch it updates the stored row, closes it by setting its end to now, or
 * inserts a merged copy as a new row. Writes from the sync path go through modifyItemTF8 and
 * addItemTF8, which first recompute the MMS category codes. The forced take-down methods and the
 * show-flag setters call the DAO directly, so they skip that recomputation.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.common.local.ICCategoryUtils;
import com.cyrirex.item.common.local.ItemTF8SyncThreadLocal;
import com.cyrirex.item.dao.ICItemTF8DAO;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.ItemTF8Category;
import com.cyrirex.item.domain.MmsCategory;
import com.cyrirex.item.exception.ItemTF8InfoIncompleteException;
import com.cyrirex.item.exception.ItemTF8InvalidTimeException;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.query.ItemTF8QueryParam;
import com.cyrirex.utils.ObjectConvertUtils;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 商品中心-商品Manager接口实现
 */
public class ICItemTF8ManagerImpl implements ICItemTF8Manager {

	/**
	 * Every sync step logs through this named logger with the same sequence value, so all lines
	 * from one call can be grouped. Calls that start in the same millisecond share a sequence.
	 */
	private Log itemLog = LogFactory.getLog("itemTF8Log");
	@Autowired
	private ICItemTF8DAO iCItemTF8DAO;

	/**
	 * 是否自动补齐时间
	 * 
	 * @param item
	 *            原档期记录
	 * @param itemTF8
	 *            传入档期记录
	 * @return
	 */
	private boolean needAutoFillTime(ItemTF8 item, ItemTF8 itemTF8) {
		//返利、售价、返利当中任何一个不同时，不补齐时间
		if(!item.getRate().equals(itemTF8.getRate())){
			// Compares in a fixed order: rate, then realprice, then tfbRate. Any difference
			// returns false. A null incoming tfbRate counts as unchanged.
			return false;
		}
		if(!item.getRealprice().equals(itemTF8.getRealprice())){
			return false;
		}
		if(itemTF8.getTfbRate()!=null&&!item.getTfbRate().equals(itemTF8.getTfbRate())){
			return false;
		}
		
		//三者相等，且原记录结束时间在60分钟以内，则补齐时间
		if (!Tf8DateUtils.moreThanMinutes(item.getEnd().getTime(), 60)) {
			// With all three equal, filling applies only when Tf8DateUtils.moreThanMinutes(stored
			// end millis, 60) is false.
			return true;
		}
		return false;
	}

	/**
	 * 结合业务特性对档期记录做updateItemTF8(ItemTF8 itemTF8
	 * )或insertItemTF8(ItemTF8 itemTF8)操作
	 * 
	 * @param itemTF8
	 */
	public long syncICItemTF8(ItemTF8 itemTF8) {
		// The millisecond timestamp is used only as a log correlation tag, not as an id.
		final long sequence = System.currentTimeMillis();
		// && binds tighter than ||, so the input passes if id != 0, or if both categoryId and
		// tbItemId are non-zero. For example, id=0, categoryId=5, tbItemId=0 is rejected. A
		// negative id passes this check, but the lookup below treats it like a missing id.
		if (null == itemTF8
				|| !(itemTF8.getId() != 0 || itemTF8.getCategoryId() != 0 && itemTF8
						.getTbItemId() != 0)) {
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "数据不完整");
			// 数据不完整
			throw new ItemTF8InfoIncompleteException();
		}
		if (null == itemTF8.getStart() || null == itemTF8.getEnd()) {
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "时间非法");
			throw new ItemTF8InvalidTimeException("开始时间和结束时间不能为空");
		}

		itemLog.error("begin sync ItemTF8[id,category_id,sub_category_id,tb_item_id] :"
				+ itemTF8.getId() + "," + itemTF8.getCategoryId() + ","+itemTF8.getSubCategoryId()+"," + itemTF8.getTbItemId()
				+ ",sequence:" + sequence);

		itemLog.error("Sync ItemTF8- "
				+ sequence
				+ "-操作人-"
				+ ItemTF8SyncThreadLocal.operator.get()
				+ ":"
				+ "传入商品数据-"
				+ itemTF8);

		// An id > 0 means the record came from the item centre and is looked up directly.
		// Otherwise the category, sub-category and item id triple selects the stored record.
		ItemTF8 originalItemTF8 = null;
		// 以是否包含非空id为评判是否为商品中心推送依据
		if (itemTF8.getId() > 0) {
			originalItemTF8 = getItemTF8ById(itemTF8.getId());
		} else {
			originalItemTF8 = getSpecifiedItemTF8(itemTF8.getCategoryId(),itemTF8.getSubCategoryId(),itemTF8
					.getTbItemId());
		}

		// 系统当前时间，作为下架或创建时间
		Date currentTime = new Date();
		// 原纪录为空或已经过期
		if (originalItemTF8 == null || originalItemTF8.isOutOfDate()) {
			// In this branch there is no live stored row, so the only outcome is an insert, and
			// the returned value is the new id. Every other path returns 0, even when it inserts
			// rows.
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "原纪录为空或已过期");
			if (itemTF8.isOutOfDate()) {// 传入记录为过期
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "传入数据为过期");
				throw new ItemTF8InvalidTimeException();
			}

			// A past start is moved up to now before the end check. For example, with now at
			// 12:00, an incoming 09:00–11:00 has already failed isOutOfDate above. An incoming
			// 09:00–15:00 becomes 12:00–15:00.
			if (itemTF8.getStart().before(currentTime)) {
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "开始时间校准");
				// 不允许早于现在的开始时间，将它校准为现在
				itemTF8.setStart(currentTime);
			}
			if (itemTF8.getEnd().before(itemTF8.getStart())) {
				itemLog.error("Sync ItemTF8- " + sequence + ":"
						+ "传入数据时间非法，开始时间晚于结束时间");
				// 时间设置非法
				throw new ItemTF8InvalidTimeException();
			}
			
			// 判断是否需要自动补齐时间
			if (originalItemTF8 != null
					&& needAutoFillTime(originalItemTF8, itemTF8)) {
				// When rates and price match an expired stored record, the new period starts
				// exactly at the stored end, so there is no gap between the two periods. This runs
				// after the end-before-start check, so that check does not see the adjusted start.
				itemLog.error("Sync ItemTF8- " + sequence + ":"
						+ "判断为佣金告警自动下架，时间自动补齐");

				// 将开始时间设置为原纪录结束时间
				itemTF8.setStart(originalItemTF8.getEnd());
			}

			if(originalItemTF8==null){
				// With no stored record, the incoming object itself is inserted. Otherwise it is
				// merged into the expired stored object, and that object is inserted as a new row.
				originalItemTF8 = itemTF8;
			}else {
				// Only for CATEGORY_INDEX_PAGE without an id, originalId is reset to 0 before the copy.
				if(itemTF8.getId()<=0&&itemTF8.getCategoryId()==ItemTF8Category.CATEGORY_INDEX_PAGE){
					itemTF8.setOriginalId(0l);
				}
				ObjectConvertUtils.copyProperties(itemTF8, originalItemTF8, true);
			}

			long newId = addItemTF8(originalItemTF8);
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "新增记录-"
					+ newId);
			return newId;
		}

		// 这之后都是原纪录不为空且未过期的情况

		itemLog.error("Sync ItemTF8- " + sequence + ":" + "匹配到未下架记录-"
				+ originalItemTF8.getId());
		// Taking the stored id makes the later modifyItemTF8(itemTF8) calls update the matched row
		// and not a different one.
		itemTF8.setId(originalItemTF8.getId());
		// A start already in the past is replaced by the stored start. As a result, it does not
		// register as a time change below. For example, stored 10:00–18:00, now 12:00, incoming
		// 09:00–18:00 becomes 10:00–18:00, and timeChanged is false.
		if (itemTF8.getStart() != null && itemTF8.getStart().before(currentTime)) {
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "外部系统商品数据开始时间校准");
			// 已过去的开始时间沿用原记录的开始时间
			itemTF8.setStart(originalItemTF8.getStart());
		}

		// 原记录未开始
		if (originalItemTF8.isNotActiveYet()) {
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "原纪录未开始");
			if (itemTF8.isNotActiveYet()) {
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "传入记录未开始，直接更新");
				// 新记录仍然未开始 直接更新
				modifyItemTF8(itemTF8);
			} else if (itemTF8.isCurrentActive()) {
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "传入记录已开始，提前上架");
				// 新记录已经上线 直接更新
				itemTF8.setStart(currentTime);
				modifyItemTF8(itemTF8);
			} else if (itemTF8.isOutOfDate()) {
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "传入记录已下架，取消上架");
				// 新记录已经下架，将原纪录的开始和结束时间设置为当前时间，并标注为取消上架
				originalItemTF8.setStart(currentTime);
				originalItemTF8.setEnd(currentTime);
				originalItemTF8.setRemark("-取消上架");
				// The stored row is collapsed to a zero-length period at now, which cancels it
				// without deleting it.
				modifyItemTF8(originalItemTF8);
			}
		} else {
			// 原记录当前在线
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "原纪录当前在线");
			// A null start or end counts as unchanged.
			boolean timeChanged = (itemTF8.getStart() != null &&
					!itemTF8.getStart().equals(originalItemTF8.getStart())) ||
					(itemTF8.getEnd() != null &&
					!itemTF8.getEnd().equals(originalItemTF8.getEnd()));
			
			// These two flags choose one of four branches. Only rate and tfbRate count toward
			// isRateChanged; realprice does not.
			boolean isRateChanged = (itemTF8.getRate() != null &&
					!itemTF8.getRate().equals(originalItemTF8.getRate())) ||
					(itemTF8.getTfbRate() != null &&
					!itemTF8.getTfbRate().equals(originalItemTF8.getTfbRate()));
			
			itemLog.error("Sync ItemTF8- " + sequence + ":" + "时间变更位," + "佣金信息变更位,"
					+ timeChanged+","+isRateChanged);

			// 如果开始结束时间没有变更，佣金也没变更
			if (!timeChanged && !isRateChanged) {
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "直接更新");
				// 新记录正常，直接更新
				modifyItemTF8(itemTF8);
			}
			// 开始结束时间没有变更 佣金信息有变更
			else if(!timeChanged && isRateChanged){
				// Only id, end and remark are set on descItem, so this update closes the current
				// row at now and carries no other incoming values.
				ItemTF8 descItem = new ItemTF8();
				descItem.setId(originalItemTF8.getId());
				descItem.setEnd(currentTime);
				descItem.setRemark("改佣金截断记录");
				modifyItemTF8(descItem);
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "下架记录id-"
						+ originalItemTF8.getId());
				
				// The chain id is read before the merge, because copyProperties may overwrite
				// originalId. A first split points to the stored row's own id; later splits keep
				// the existing originalId. For example, row 7 with no originalId gets a successor
				// with originalId 7, and that successor's successor also gets 7.
				Long originalId = originalItemTF8.getOriginalId()==null?originalItemTF8.getId():originalItemTF8.getOriginalId();
				ObjectConvertUtils.copyProperties(itemTF8, originalItemTF8, true);
				// The new row starts at now, right where the closed row ended, so the item stays
				// listed across the rate change.
				originalItemTF8.setStart(currentTime);
				originalItemTF8.setOriginalId(originalId);
				originalItemTF8.setRemark("改佣金自动截断生成");
				
				long newId = addItemTF8(originalItemTF8);// 插入新纪录
				itemLog.error("Sync ItemTF8- " + sequence + ":" + "新增记录id-"
						+ newId);
			} //开始结束时间有变更
			else if(timeChanged && isRateChanged) {
				// 未开始记录
				if (itemTF8.isNotActiveYet()) {
					// The live row ends now, and the merged future period is inserted as a
					// separate row. The item is therefore offline until the new start.
					ItemTF8 descItem = new ItemTF8();
					descItem.setId(itemTF8.getId());
					descItem.setEnd(currentTime);
					descItem.setRemark("-下架");
					modifyItemTF8(descItem);
					itemLog.error("Sync ItemTF8- " + sequence + ":" + "传入记录未开始，下架当前id-"
							+ itemTF8.getId());
					// 用新记录的属性覆盖原记录
					ObjectConvertUtils.copyProperties(itemTF8, originalItemTF8, true);

					// 新记录未开始，创建新记录
					long newId = addItemTF8(originalItemTF8);// 插入新纪录
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "新增未开始记录id-" + newId);
				} else if (itemTF8.isCurrentActive()) {
					// The live row is cut at now, and the merged row starts at now, so the new
					// terms take effect without a gap.
					ItemTF8 descItem = new ItemTF8();
					descItem.setId(itemTF8.getId());
					descItem.setEnd(currentTime);
					descItem.setRemark("-截断下架");
					modifyItemTF8(descItem);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "传入记录在线，下架当前id-" + itemTF8.getId());
					ObjectConvertUtils.copyProperties(itemTF8, originalItemTF8, true);

					originalItemTF8.setStart(currentTime);
					long newId = addItemTF8(originalItemTF8);// 插入新纪录
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "新增在线记录id-" + newId);
				} else if (itemTF8.isOutOfDate()) {
					// 传入记录已下线，提前下架
					ItemTF8 descItem = new ItemTF8();
					// With the incoming period already over, the live row is simply ended at now,
					// and no replacement is inserted.
					descItem.setId(itemTF8.getId());
					descItem.setEnd(currentTime);
					descItem.setRemark("-提前下架");
					modifyItemTF8(descItem);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "传入记录下线，提前下架id-" + itemTF8.getId());
				}
			} // 开始结束时间有变更 佣金信息没有变更
			else if(timeChanged && !isRateChanged){
				// 传入记录已下线，提前下架
				if (itemTF8.isOutOfDate()) {
					// Only the end is changed, to now. Price and rate are unchanged in this
					// branch, so no successor row is needed.
					ItemTF8 descItem = new ItemTF8();
					descItem.setId(originalItemTF8.getId());
					descItem.setEnd(currentTime);
					descItem.setRemark("-下架");
					modifyItemTF8(descItem);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "传入记录下线，提前下架id-" + itemTF8.getId());
				}
				// 传入记录在线，修正档期结束时间
				else if (itemTF8.isCurrentActive()) {
					// The start is cleared before the update, and the end is taken from the
					// incoming record.
					itemTF8.setId(originalItemTF8.getId());
					itemTF8.setStart(null);
					itemTF8.setEnd(itemTF8.getEnd());
					modifyItemTF8(itemTF8);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "传入记录在线，修改结束时间-" + itemTF8.getId());
				} // 传入记录未开始，修正原纪录下架时间，新增一条新记录。
				else if (itemTF8.isNotActiveYet()) {
					// Here the full stored object is updated with end set to now before the same
					// object is merged and inserted. The close must happen first, because the
					// merge overwrites its fields.
					originalItemTF8.setEnd(currentTime);
					modifyItemTF8(originalItemTF8);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "传入记录未开始，下架当前id-" + itemTF8.getId());
					// 用新记录的属性覆盖原记录
					ObjectConvertUtils.copyProperties(itemTF8, originalItemTF8, true);
		
					long newId = addItemTF8(originalItemTF8);
					itemLog.error("Sync ItemTF8- " + sequence + ":"
							+ "新增未开始id-" + newId);
				}
			}
		}
		itemLog.error("Sync ItemTF8- " + sequence + ":结束");
		return 0;
	}

	/**
	 * 更新档期记录
	 * 
	 * @param itemTF8
	 *            档期记录
	 */
	private void modifyItemTF8(ItemTF8 itemTF8) {
		// The MMS codes are derived from the promotion code and the bm categories just before the
		// write, so they follow whatever values the record now holds.
		resetMmsCategoryCode(itemTF8);
		iCItemTF8DAO.updateItemTF8(itemTF8);
	}

	/**
	 * 新增档期记录
	 * 
	 * @param itemTF8
	 *            档期记录
	 */
	private long addItemTF8(ItemTF8 itemTF8) {
		resetMmsCategoryCode(itemTF8);
		return iCItemTF8DAO.insertItemTF8(itemTF8);
	}

	@Override
	public void setShowIndex(long id, boolean showIndex) {
		// The stored showPositionFlag is copied first, so setShowIndex or cancelShowIndex changes
		// that flag value rather than one starting from a blank object. The sparse update then
		// writes only the id and the flag.
		ItemTF8 item = iCItemTF8DAO.selectItemTF8ById(id);
		ItemTF8 itemTF8 = new ItemTF8();
		itemTF8.setId(id);
		itemTF8.setShowPositionFlag(item.getShowPositionFlag());
		if (showIndex) {
			itemTF8.setShowIndex();
		} else {
			itemTF8.cancelShowIndex();
		}
		iCItemTF8DAO.updateItemTF8(itemTF8);
	}

	@Override
	public void setShowTab(long id, boolean showTab) {
		ItemTF8 item = iCItemTF8DAO.selectItemTF8ById(id);
		ItemTF8 itemTF8 = new ItemTF8();
		itemTF8.setId(id);
		// The same pattern as setShowIndex, applied to the tab flag.
		itemTF8.setShowPositionFlag(item.getShowPositionFlag());
		if (showTab) {
			itemTF8.setShowTab();
		} else {
			itemTF8.cancelShowTab();
		}
		iCItemTF8DAO.updateItemTF8(itemTF8);
	}

	/**
	 * 强制下架某条id的记录，提前下架或者是直接下架
	 * @param id
	 */
	@Override
	public void xiajiaItemTF8ById(long id) {
		// Rows that are missing or already out of date are left alone.
		ItemTF8 item = getItemTF8ById(id);
		if (item != null && !item.isOutOfDate()) {
			Date now = new Date();
			// A future start is pulled back to now, so the forced period ends up as start = end =
			// now and never has its start after its end.
			if (item.getStart().after(now)) {
				item.setStart(now);
			}
			item.setEnd(now);
			// The remark records the operator from the thread-local. This write goes straight to
			// the DAO, so the MMS codes are not recomputed.
			item.setRemark("xiajia-id-" + ItemTF8SyncThreadLocal.operator.get());
			itemLog.error("Xiajia ItemTF8-id：-操作人-" + ItemTF8SyncThreadLocal.operator.get());
			
			iCItemTF8DAO.updateItemTF8(item);
		}		
	}
	
	/**
	 * 强制下架tb_item_id的所有档期
	 * @param itemId
	 */
	@Override
	public void xiajiaItemTF8ByItemId(long itemId){
		// This applies the same take-down as xiajiaItemTF8ById to every row returned for the item,
		// skipping those already out of date. Each row gets its own now.
		List<ItemTF8> itemList = getItemTF8ByItemId(itemId);
		for(ItemTF8 item:itemList){
			if (item != null && !item.isOutOfDate()) {
				Date now = new Date();
				if (item.getStart().after(now)) {
					item.setStart(now);
				}
				item.setEnd(now);
				item.setRemark("xiajia-itemid-" + ItemTF8SyncThreadLocal.operator.get());
				itemLog.error("Xiajia ItemTF8-itemid：-操作人-" + ItemTF8SyncThreadLocal.operator.get());
				
				iCItemTF8DAO.updateItemTF8(item);
			}		
		}
	}
	
	/**
	 * 强制下架tb_item_id匹配的某条档期
	 * @param itemId
	 */
	@Override
	public void xiajiaItemTF8ByItemId(long itemId,long categoryId,long subCategoryId) {
		// Only the single row matched by category, sub-category and item id is taken down.
		ItemTF8 item = getSpecifiedItemTF8(categoryId,subCategoryId,itemId);
		if (item != null && !item.isOutOfDate()) {
			Date now = new Date();
			if (item.getStart().after(now)) {
				item.setStart(now);
			}
			item.setEnd(now);
			item.setRemark("xiajia-itemid-match" + ItemTF8SyncThreadLocal.operator.get());
			itemLog.error("Xiajia ItemTF8-itemid-match：-操作人-" + ItemTF8SyncThreadLocal.operator.get());
			
			iCItemTF8DAO.updateItemTF8(item);
		}		
	}

	@Override
	public ItemTF8 getItemTF8ById(long id) {
		return iCItemTF8DAO.selectItemTF8ById(id);
	}

	@Override
	public ItemTF8 getCurrentActiveItemTF8ByItemId(long itemId) {
		return iCItemTF8DAO.selectCurrentActiveItemTF8ByItemId(itemId);
	}

	@Override
	public ItemTF8 getItemTF8ByItemIdWithTime(long itemId, Date time) {
		return iCItemTF8DAO.selectActiveItemTF8WithTime(itemId, time);
	}

	@Override
	@CacheData(interval = 600)
	public ItemTF8 getLastestItemTF8ByCategoryIdAndItemId(long categoryId, long itemId) {
		// This result is annotated for caching with interval 600, as is getCurrentActiveItemIds.
		return iCItemTF8DAO.selectLastestItemTF8ByCategoryIdAndItemId(categoryId, itemId);
	}
	
	@Override
	public ItemTF8 getSpecifiedItemTF8(long categoryId,long subCategoryId,long itemId){
		return iCItemTF8DAO.selectSpecifiedItemTF8(categoryId,subCategoryId, itemId);
	}

	@Override
	@CacheData(interval = 600)
	public Set<Long> getCurrentActiveItemIds() {
		return iCItemTF8DAO.selectCurrentActiveItemIds();
	}

	@Override
	public List<ItemTF8> getItemTF8ByItemId(long itemId) {
		return iCItemTF8DAO.selectItemTF8ByItemId(itemId);
	}

	@Override
	public List<ItemTF8> getActiveItemTF8ByPromCategoryCode(int promCategoryCode, Integer showPositionFlag,
			long mmsCategoryCode, long mmsSubCategoryCode, Float startPrice, Float endPrice) {
		// Wraps the six filters in an ItemTF8QueryParam, so the list query shares the DAO method
		// used by the paged variant.
		ItemTF8QueryParam param = new ItemTF8QueryParam();
		param.setStartPrice(startPrice);
		param.setEndPrice(endPrice);
		param.setPromCategoryCode(promCategoryCode);
		param.setShowPositionFlag(showPositionFlag);
		param.setMmsCategoryCode(mmsCategoryCode);
		param.setMmsSubCategoryCode(mmsSubCategoryCode);

		return iCItemTF8DAO.selectActiveItemTF8ByPromCategoryCode(param);
	}

	@Override
	public List<ItemTF8> getCurrentConflictItems() {
		return iCItemTF8DAO.selectCurrentConflictItems();
	}

	@Override
	public List<ItemTF8> getCurrentTopedItems(long promCategoryCode) {
		return iCItemTF8DAO.selectCurrentTopedItems(promCategoryCode);
	}

	@Override
	public List<ItemTF8> getItemTF8ForNewestSort(ItemTF8QueryParam queryParam) {
		return iCItemTF8DAO.selectItemTF8ForNewestSort(queryParam);
	}

	@Override
	public List<ItemTF8> get100ActivityItemTF8ForRandom(long categoryId) {
		return iCItemTF8DAO.select100ActivityItemTF8ForRandom(categoryId);
	}

	@Override
	public List<ItemTF8> getRandomItemTF8ByCategoryIdAndBmCategory(long promCategoryCode, long bmCategory, int size) {
		return iCItemTF8DAO.selectRandomItemTF8ByCategoryIdAndBmCategory(promCategoryCode, bmCategory, size);
	}

	@Override
	public boolean existItemTF8WithTimePeriod(long itemId, Date startTime, Date endTime) {
		return iCItemTF8DAO.existItemTF8WithTimePeriod(itemId, startTime, endTime);
	}

	@Override
	public boolean existHighFanlliItemTF8WithTimePeriod(long itemId, Date startTime, Date endTime) {
		return iCItemTF8DAO.existHighFanlliItemTF8WithTimePeriod(itemId, startTime, endTime);
	}

	@Override
	public boolean existsLastUnShelveItemWithin7days(long itemId) {
		return iCItemTF8DAO.existsLastUnShelveItemWithin7days(itemId);
	}

	@Override
	@CacheData(interval = 600)
	public boolean existPresaleHighFanliItemTF8(long itemId) {
		//在线商品，不需要处理
		boolean isActive = ((ICItemTF8Manager)AopContext.currentProxy()).getCurrentActiveItemIds().contains(itemId);
		if(isActive){
			return false;
		}
		return iCItemTF8DAO.existPresaleHighFanliItemTF8(itemId);
	}

	@Override
	public PageBean<ItemTF8> getActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam) {
		// The count runs first. Zero returns an empty PageBean and skips the list query.
		int recordCount = iCItemTF8DAO.countActiveItemTF8ByPromCategoryCode(queryParam);
		if (recordCount == 0) {
			return new PageBean<ItemTF8>();
		}
		// A missing page size means one page holding every record. For example, 37 matches with no
		// page size gives pageSize 37 and pageNo 1.
		int pageSize = queryParam.getPageSize() == null ? recordCount : queryParam.getPageSize();
		int pageNo = queryParam.getPageNo() == null ? 1 : queryParam.getPageNo();

		PageBean<ItemTF8> pageBean = new PageBean<ItemTF8>(pageSize, pageNo, recordCount);
		pageBean.setList(iCItemTF8DAO.selectActiveItemTF8ByPromCategoryCode(queryParam));

		return pageBean;
	}

	@Override
	public PageBean<ItemTF8> getNotActiveYetItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam) {
		// This follows the same count-then-page pattern for records that have not started yet.
		int recordCount = iCItemTF8DAO.countNotActiveYetItemTF8ByPromCategoryCode(queryParam);
		if (recordCount == 0) {
			return new PageBean<ItemTF8>();
		}
		int pageSize = queryParam.getPageSize() == null ? recordCount : queryParam.getPageSize();
		int pageNo = queryParam.getPageNo() == null ? 1 : queryParam.getPageNo();

		PageBean<ItemTF8> pageBean = new PageBean<ItemTF8>(pageSize, pageNo, recordCount);
		pageBean.setList(iCItemTF8DAO.selectNotActiveYetItemTF8ByPromCategoryCode(queryParam));

		return pageBean;
	}

	@Override
	public PageBean<ItemTF8> getOutOfDateItemTF8ByPromCategoryCode(ItemTF8QueryParam queryParam) {
		// This follows the same count-then-page pattern for out-of-date records.
		int recordCount = iCItemTF8DAO.countOutOfDateItemTF8ByPromCategoryCode(queryParam);
		if (recordCount == 0) {
			return new PageBean<ItemTF8>();
		}
		int pageSize = queryParam.getPageSize() == null ? recordCount : queryParam.getPageSize();
		int pageNo = queryParam.getPageNo() == null ? 1 : queryParam.getPageNo();

		PageBean<ItemTF8> pageBean = new PageBean<ItemTF8>(pageSize, pageNo, recordCount);
		pageBean.setList(iCItemTF8DAO.selectOutOfDateItemTF8ByPromCategoryCode(queryParam));

		return pageBean;
	}

	@Override
	@CacheData(interval = 600)
	public boolean existsActiveHighFanliItemTF8BySellerNick(String sellerNick) {
		return iCItemTF8DAO.existsActiveHighFanliItemTF8BySellerNick(sellerNick);
	}
	
	private void resetMmsCategoryCode(ItemTF8 itemTF8) {
		// The top category code is set only when bmCategory is positive and a promotion code
		// exists. If no MMS category matches, any existing code is kept.
		if (itemTF8.getBmCategory() != null && itemTF8.getBmCategory()>0 && itemTF8.getPromCategoryCode() != null) {
			MmsCategory cat = ICCategoryUtils.getMmsCategory(itemTF8.getPromCategoryCode().intValue(), itemTF8.getBmCategory());
			if (cat != null) {
				itemTF8.setMmsCategoryCode(cat.getCategoryCode());
			}
		}
		
		// The sub-category code is derived the same way from bmSubCategory, independently of the
		// top category.
		if(itemTF8.getBmSubCategory() != null && itemTF8.getBmSubCategory()>0 && itemTF8.getPromCategoryCode() != null){
			MmsCategory cat = ICCategoryUtils.getMmsCategory(itemTF8.getPromCategoryCode().intValue(), itemTF8.getBmSubCategory());
			if (cat != null) {
				itemTF8.setMmsSubCategoryCode(cat.getCategoryCode());
			}
		}
	}

	@Override
	public Set<Long> getWillOfflineInOneDayItemIds() {
		return iCItemTF8DAO.getWillOfflineInOneDayItemIds();
	}

	@Override
	public List<ItemTF8> queryHighRateItem4Xuanpin() {
		return iCItemTF8DAO.queryHighRateItem4Xuanpin();
	}

}
