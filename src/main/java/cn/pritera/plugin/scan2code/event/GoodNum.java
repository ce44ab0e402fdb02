/*
 * Bundles one product's id, name, image, unit, box and case counts with lists of Book and Zh
 * entries. Both entry types compare and hash on info alone, so a set collapses entries that share
 * info even when goodsid differs.
 */
package cn.pritera.plugin.scan2code.event;

import java.util.List;

public class GoodNum {

    public String goodsInfo;
    public String goods_unit;

    @Override
    public String toString() {
        // Only goodsInfo and the two lists appear, and list items print as class name and hex hash
        // because Book and Zh do not override toString.
        return "GoodNum{" +
                "jsongoodscode='" + goodsInfo + '\'' +
                ", chestArray=" + chestArray +
                ", separateArray=" + separateArray +
                '}';

    }

    public List<Book> chestArray;
    public List<Zh> separateArray;
    public String goodsid;
    public String goods_name;
    public String goods_img;
    public int goods_box;
    public int goods_case;

    public static class Zh {
        public String info;
        public String goodsid;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Zh zh = (Zh) o;

            // info must be non-null here and in hashCode; a Zh never equals a Book, since the
            // classes are compared first.
            return info.equals(zh.info);

        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }
    }

    public static class Book {
        public String info;
        public String goodsid;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Book book = (Book) o;

            return info.equals(book.info);

        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }
    }
}
