/*
 * Holds process-wide static state: a shared list of ModelFileRead entries and three counters.
 * adshow can only grow, by one per setAdshow call, while cachecheck and promotioncheck are
 * overwritten by their setters. setFileReads swaps the list reference rather than its contents, so
 * code still holding the old list keeps reading it.
 */
package brinoria.com.kurtineckdesigns.Check;

import brinoria.com.kurtineckdesigns.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {
   static ArrayList<ModelFileRead> fileReads=new ArrayList<ModelFileRead>();
    static int adshow;
    static int cachecheck;
    static  int promotioncheck=0;
    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }
    public static int getAdshow() {
        return adshow;
    }
    public static void setAdshow() {
        adshow++;
    }
     public static int getCachecheck() {
        return cachecheck;
    }
    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }
    public static int getPromotioncheck() {
        return promotioncheck;
    }
    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }
    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }
}
