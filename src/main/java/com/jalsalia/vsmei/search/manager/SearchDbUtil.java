/*
 * Keeps the search-keyword history in a local FinalDb table, capped at the ten newest rows by _id.
 * A lazily created singleton holds the database handle; saveSearchWord deletes rows with the same
 * content, saves the new word and then trims the table, so a repeated keyword moves to the top
 * instead of duplicating. getTop10 reads the history newest first.
 */
package com.jalsalia.vsmei.search.manager;

import android.content.Context;

import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.search.model.SearchWord;

import java.util.List;

import net.tsz.afinal.db.FinalDb;
import net.tsz.afinal.db.table.TableInfo;

public class SearchDbUtil {

    private FinalDb db;
    private static SearchDbUtil util;

    /**
     * A failure to open the database is printed and swallowed, leaving db unset.
     */
    private SearchDbUtil(Context ctx) {
        try {
            db = FinalDb.create(ctx, "search_native_history ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SearchDbUtil getInstance(Context ctx) {
        if (util == null) {
            util = new SearchDbUtil(ctx);
        }
        return util;
    }

    public void findAll() {
        db.findAll(SearchWord.class);
    }

    public List<SearchWord> getTop10() {
        List<SearchWord> list = null;
        try {
            // Newest first because _id grows with each insert; any query error yields null instead
            // of an exception.
            list = db.findAllByWhere(SearchWord.class, " 1=1 ORDER BY  _id desc limit 10");
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 保存查询关键字 只保存最近10条
     */
    public void saveSearchWord(SearchWord entity) {
        if (entity != null && !StringUtil.isEmpty(entity.getContent())
                && !StringUtil.isEmpty(entity.getContent().trim())) {
            try {
                List<SearchWord> list = db.findAllByWhere(SearchWord.class,
                        " content='" + entity.getContent().replaceAll("'", "''") + "'");
                if (list != null) {
                    deleteOld(list);
                }

                db.save(entity);
                deleteExcepTop10();
            } catch (Exception e) {
            }
        }
    }

    private void deleteOld(List<SearchWord> list) {
        for (SearchWord word : list) {
            db.delete(word);
        }
    }

    public void clear() {
        db.deleteAll(SearchWord.class);
    }

    private void deleteExcepTop10() {
        List<SearchWord> list = db.findAll(SearchWord.class);
        if (list != null && list.size() > 10) {
            // Runs only above ten rows and deletes every row whose _id is not among the ten
            // largest.
            db.deleteByWhere(SearchWord.class, " _id not in ( select _id from " + TableInfo.get(SearchWord.class).getTableName() + " ORDER BY _id desc limit 10 )");
        }
    }
}
