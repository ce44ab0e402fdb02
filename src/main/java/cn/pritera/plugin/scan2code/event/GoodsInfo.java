/*
 * Wraps a code and message with a list of GoodNum entries; toString prints all three, the list
 * through each GoodNum's toString.
 */
package cn.pritera.plugin.scan2code.event;

import java.util.List;

public class GoodsInfo {
    public   String code;
    public   String msg;

    @Override
    public String toString() {
        return "GoodsInfo{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", goodsscaninfo=" + goodsscaninfo +
               '}';
    }
    public List<GoodNum>goodsscaninfo;
}
