/*
 * Holds lists of GoodNum.Book and GoodNum.Zh; since neither overrides toString, elements print as
 * class name and hash code.
 */
package cn.pritera.plugin.scan2code.event;

import java.util.List;

public class SendGood {

    @Override
    public String toString() {
        return "SendGood{" +
                "chestArray=" + chestArray +
                ", separateArray=" + separateArray +
                '}';
    }

    public List<GoodNum.Book> chestArray;
    public List<GoodNum.Zh> separateArray;
}
