/*
 * Describes one order as public mutable String fields plus two lists, with no logic beyond a
 * toString that prints every field in declaration order. The list items reuse
 * MallOrderListSellEvent's LogisticsInfoEvent and GoodsListEvent types, so a change to those item
 * shapes changes this class too. Every scalar field is a String, so counts, amounts and times must
 * be parsed by the caller before any arithmetic or comparison. A nested LogisticsInfo class holds
 * its own time and info pair.
 */
package cn.pritera.plugin.scan2code.event;

import java.util.List;

public class Data {
  public String uid;
  public  String is_onekey_agent;
 public String logistics_type;
  public  String detach_count;
  public String remark;
  public  String consignee;
  public  String logistics_num;
  public  String auto_completetime;
  public  String flag_type;
  public  String completetime;
  public  String pay_status;
  public  String id;
  public  String consignor;
  public  String pay_type;
  public  String order_time;
  public  String printed_num;
  public  String money;
  public  String consignor_mobile;
  public  String out_code;
  public  String sell_status;
  public  String note;
  public  String express_cost;
  public  String logistics_name;
  public  String order_canceled_time;
  public  String status;
  public  String deliverytime;
  public  String order_user_type;
  public  String fixed_tel;
  public  String pay_time;
  public  String code;
  public  String icon;
	/**
	 * Element type is MallOrderListSellEvent.LogisticsInfoEvent, not the nested LogisticsInfo
	 * class below, despite the shared name.
	 */
	public  List<MallOrderListSellEvent.LogisticsInfoEvent> LogisticsInfo;
  public String total_express_num;
  public String source;
  public String address;
	/**
	 * Items are MallOrderListSellEvent.GoodsListEvent objects; their toString is what appears
	 * inside the GoodsList part of this object's string.
	 */
	public  List<MallOrderListSellEvent.GoodsListEvent> GoodsList;
  public String seller_id;
  public String mobile;
  public String order_status;
  public String order_status_str;
  public String logistics_status;

  public String order_id;

  public String onekey_order_issend;
  public String onekey_orderid;
	public String trade_no;

	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so a null field and the
		// literal string "null" print alike; lists print through List.toString and each element's
		// own toString.
		return "Data{" +
				"uid='" + uid + '\'' +
				", is_onekey_agent='" + is_onekey_agent + '\'' +
				", logistics_type='" + logistics_type + '\'' +
				", detach_count='" + detach_count + '\'' +
				", remark='" + remark + '\'' +
				", consignee='" + consignee + '\'' +
				", logistics_num='" + logistics_num + '\'' +
				", auto_completetime='" + auto_completetime + '\'' +
				", flag_type='" + flag_type + '\'' +
				", completetime='" + completetime + '\'' +
				", pay_status='" + pay_status + '\'' +
				", id='" + id + '\'' +
				", consignor='" + consignor + '\'' +
				", pay_type='" + pay_type + '\'' +
				", order_time='" + order_time + '\'' +
				", printed_num='" + printed_num + '\'' +
				", money='" + money + '\'' +
				", consignor_mobile='" + consignor_mobile + '\'' +
				", out_code='" + out_code + '\'' +
				", sell_status='" + sell_status + '\'' +
				", note='" + note + '\'' +
				", express_cost='" + express_cost + '\'' +
				", logistics_name='" + logistics_name + '\'' +
				", order_canceled_time='" + order_canceled_time + '\'' +
				", status='" + status + '\'' +
				", deliverytime='" + deliverytime + '\'' +
				", order_user_type='" + order_user_type + '\'' +
				", fixed_tel='" + fixed_tel + '\'' +
				", pay_time='" + pay_time + '\'' +
				", code='" + code + '\'' +
				", icon='" + icon + '\'' +
				", LogisticsInfo=" + LogisticsInfo +
				", total_express_num='" + total_express_num + '\'' +
				", source='" + source + '\'' +
				", address='" + address + '\'' +
				", GoodsList=" + GoodsList +
				", seller_id='" + seller_id + '\'' +
				", mobile='" + mobile + '\'' +
				", order_status='" + order_status + '\'' +
				", order_status_str='" + order_status_str + '\'' +
				", logistics_status='" + logistics_status + '\'' +
				", order_id='" + order_id + '\'' +
				", onekey_order_issend='" + onekey_order_issend + '\'' +
				", onekey_orderid='" + onekey_orderid + '\'' +
				", trade_no='" + trade_no + '\'' +
				'}';
	}

	/**
	 * Separate from the LogisticsInfo field above, which holds LogisticsInfoEvent items; its
	 * toString uses a bracket style unlike the enclosing class.
	 */
	public static class LogisticsInfo {
		public  String time;
		public  String info;

		@Override
		public String toString() {
			return "LogisticsInfo [time=" + time + ", info=" + info + "]";
		}
	}


}
