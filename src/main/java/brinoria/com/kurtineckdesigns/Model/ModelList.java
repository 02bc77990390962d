package brinoria.com.kurtineckdesigns.Model;

/**
 * One category: the name is the second of the four strings, the icon or picture URL the third.
 */
public class ModelList {
    String id;
    String catname;
    String url;
    String count;
    /**
     * Arguments are in order id, name, url, count; only name and url are readable. The launcher
     * passes "" for id and count.
     */
    public ModelList(String id,String catname,String url,String count){
        this.id=id;
        this.catname=catname;
        this.url=url;
        this.count=count;
    }
    public String getCatname() {
        return catname;
    }
    public String getUrl() {
        return url;
    }
}
