package cn.brivenix.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A system notice stored on the phone. type "1" is for everyone, any other type is for the user
 * whose phone number is in phone. isread is "1" while unread and "0" once listed. date is kept as
 * text, so newest-first ordering needs a sortable form such as "yyyy-MM-dd HH:mm:ss".
 */
@Entity
public class SystemNotify {

    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String phone;
    private String date;
    private String isread;
    private String mTitle;
    private String content;
    private String bText;
    private String appUrl;
    private String logo;

    public SystemNotify(Long id, String type, String phone, String date, String isread,
            String mTitle, String content, String bText, String appUrl, String logo) {
        this.id = id;
        this.type = type;
        this.phone = phone;
        this.date = date;
        this.isread = isread;
        this.mTitle = mTitle;
        this.content = content;
        this.bText = bText;
        this.appUrl = appUrl;
        this.logo = logo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getMTitle() {
        return mTitle;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBText() {
        return bText;
    }

    public void setBText(String bText) {
        this.bText = bText;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
