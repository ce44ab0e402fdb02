/*
 * Holds a status int, code and message; toString shows code and message only.
 */
package cn.pritera.plugin.scan2code.event;

public class ScanResult {
	public int statu;
	public String code;
	public String msg;

	@Override
	public String toString() {
		return "ScanResult{" +
				"code='" + code + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
