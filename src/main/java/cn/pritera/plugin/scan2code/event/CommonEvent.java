/*
 * Plain holder of a code and message, both shown by toString.
 */
package cn.pritera.plugin.scan2code.event;

public class CommonEvent {
	public String code;
	public String msg;

	@Override
	public String toString() {
		return "CommonEvent{" +
				"code='" + code + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
