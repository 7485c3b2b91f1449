package jp.co.renravia.infodialog;

/**
 * Row of the info_data table: one visit message, its html and the percent of visits that show it.
 */
public class InfomationData {
	private int id;
	private int percent;
	private String html;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
}
