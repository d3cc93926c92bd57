// Stand-in for org.litepal.crud.LitePalSupport (LitePal ORM), which cannot be had; written from
// the app's callers (SearchRecordInf extends it, SearchRecordModelImpl calls save()).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** 插入一行，并把新行的 id 写回对象的 id 字段 */
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
