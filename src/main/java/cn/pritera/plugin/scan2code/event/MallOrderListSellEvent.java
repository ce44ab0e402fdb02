/*
 * Models one paged order listing: page counters, a code and message, and a list of orders with
 * their logistics records and goods lines. Data flows downward through the nested types: the
 * listing holds Data orders, each Data holds LogisticsInfoEvent and GoodsListEvent lists, and each
 * LogisticsInfoEvent holds infoEvent entries. No state is shared and no call order matters; every
 * class is a set of public fields with a toString that walks into child lists. Every scalar is a
 * String, so page numbers, counts and money need parsing before any arithmetic.
 */
package cn.pritera.plugin.scan2code.event;

import java.util.List;

public class MallOrderListSellEvent {
    /**
     * Page fields are text and must be parsed before numeric comparison; comparing the strings
     * themselves orders "10" before "9".
     */
    public String pageCount;
    public String type;
    public String totalCount;
    public String pageNo;
    public String code;
    public String isfresh;

    /**
     * Data here resolves to the nested MallOrderListSellEvent.Data, because a member class hides
     * the same-package top-level Data; the two carry different field sets.
     */
    public List<Data> data;
    public String msg;

    @Override
    public String toString() {
        // Lists print through each element's toString, so one listing string nests every order,
        // logistics record and goods line.
        return "MallOrderListSellEvent{" +
                ", pageCount='" + pageCount + '\'' +
                ", type='" + type + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", pageNo='" + pageNo + '\'' +
                ", data=" + data +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }


    /**
     * One time and text pair inside a logistics record's info list.
     */
    public static class infoEvent {
        public String time;
        public String info;

        @Override
        public String toString() {
            return "infoEvent [time=" + time + ", info=" + info + "]";
        }
    }

    /**
     * One logistics record; info holds its infoEvent entries, each a time and text pair.
     */
    public static class LogisticsInfoEvent {
        public String express_icon;
        public String num;
        public String expressid;
        public List<infoEvent> info;
        public String express_company;

        @Override
        public String toString() {
            return "LogisticsInfoEvent{" +
                    "express_icon='" + express_icon + '\'' +
                    ", num='" + num + '\'' +
                    ", expressid='" + expressid + '\'' +
                    ", info=" + info +
                    ", express_company='" + express_company + '\'' +
                    '}';
        }
    }

    /**
     * One goods line of an order; num, price, money and stocks are all text, so any totals need
     * parsing first.
     */
    public static class GoodsListEvent {
        public String unit_desc;
        public String goods_name;
        public String order_id;
        public String stocks;
        public String goods_img;
        public String id;
        public String unit;
        public String num;
        public String stocks_status;
        public String price;
        public String goods_id;
        public String money;

        public String rebate_unit;

        @Override
        public String toString() {
            return "GoodsListEvent{" +
                    "unit_desc='" + unit_desc + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", stocks='" + stocks + '\'' +
                    ", goods_img='" + goods_img + '\'' +
                    ", id='" + id + '\'' +
                    ", unit='" + unit + '\'' +
                    ", num='" + num + '\'' +
                    ", stocks_status='" + stocks_status + '\'' +
                    ", price='" + price + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", money='" + money + '\'' +
                    ", rebate_unit='" + rebate_unit + '\'' +
                    ", order_id='" + order_id + '\'' +
                    '}';
        }
    }

    /**
     * Per-order record parallel to the top-level Data class: it adds nickname but lacks
     * detach_count, flag_type, printed_num, out_code, note, order_user_type, fixed_tel,
     * total_express_num, source and order_id, so values held in only one class are lost when
     * copying between them.
     */
    public static class Data {
        public String is_onekey_agent;
        public String uid;
        public String logistics_type;
        public String remark;
        public String consignee;
        public String logistics_num;
        public String auto_completetime;
        public String completetime;
        public String pay_status;
        public String id;
        public String consignor;
        public String pay_type;
        public String order_time;
        public String money;
        public String consignor_mobile;
        public String sell_status;
        public String logistics_name;
        public String icon;
        public String trade_no;
        public String order_canceled_time;
        public String nickname;
        public String status;
        public String deliverytime;
        public String pay_time;
        public String code;
        public String onekey_order_issend;
        public String onekey_orderid;
        /**
         * Uses this file's LogisticsInfoEvent; the top-level Data's field of the same name has the
         * same element type, so both classes share the item shape.
         */
        public List<LogisticsInfoEvent> LogisticsInfo;
        public String address;
        public List<GoodsListEvent> GoodsList;
        public String seller_id;
        public String mobile;
        public String express_cost;
        public String logistics_status;
        public String order_status;
        public String order_status_str;

        @Override
        public String toString() {
            // As in the outer class, null fields print as the text null inside quotes.
            return "Data{" +
                    "is_onekey_agent='" + is_onekey_agent + '\'' +
                    ", uid='" + uid + '\'' +
                    ", logistics_type='" + logistics_type + '\'' +
                    ", remark='" + remark + '\'' +
                    ", consignee='" + consignee + '\'' +
                    ", logistics_num='" + logistics_num + '\'' +
                    ", auto_completetime='" + auto_completetime + '\'' +
                    ", completetime='" + completetime + '\'' +
                    ", pay_status='" + pay_status + '\'' +
                    ", id='" + id + '\'' +
                    ", consignor='" + consignor + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", order_time='" + order_time + '\'' +
                    ", money='" + money + '\'' +
                    ", consignor_mobile='" + consignor_mobile + '\'' +
                    ", sell_status='" + sell_status + '\'' +
                    ", logistics_name='" + logistics_name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", trade_no='" + trade_no + '\'' +
                    ", order_canceled_time='" + order_canceled_time + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", status='" + status + '\'' +
                    ", deliverytime='" + deliverytime + '\'' +
                    ", pay_time='" + pay_time + '\'' +
                    ", code='" + code + '\'' +
                    ", onekey_order_issend='" + onekey_order_issend + '\'' +
                    ", onekey_orderid='" + onekey_orderid + '\'' +
                    ", LogisticsInfo=" + LogisticsInfo +
                    ", address='" + address + '\'' +
                    ", GoodsList=" + GoodsList +
                    ", seller_id='" + seller_id + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", express_cost='" + express_cost + '\'' +
                    ", logistics_status='" + logistics_status + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", order_status_str='" + order_status_str + '\'' +
                    '}';
        }
    }
}
