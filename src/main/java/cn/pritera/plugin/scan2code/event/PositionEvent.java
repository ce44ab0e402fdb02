/*
 * Value of two ints and a type string, usable as a map or set key since equals and hashCode cover
 * all three with null-safe handling of type.
 */
package cn.pritera.plugin.scan2code.event;

public class PositionEvent {
    public PositionEvent(int waiPosition, int pos,String type) {
        WaiPosition = waiPosition;
        this.pos = pos;
        this.type = type;
    }
    public String type;
    public int WaiPosition;
    public int pos;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PositionEvent that = (PositionEvent) o;

        if (WaiPosition != that.WaiPosition) return false;
        if (pos != that.pos) return false;
        return type != null ? type.equals(that.type) : that.type == null;

    }

    @Override
    public int hashCode() {
        // Example: WaiPosition 2, pos 3, type null gives 2, then 31*2+3=65, then 31*65+0=2015.
        int result = WaiPosition;
        result = 31 * result + pos;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
