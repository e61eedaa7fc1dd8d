// Stand-in for LitePal's FluentQuery: where / order / limit, then find, findFirst, findLast or count.
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.List;

/**
 * Unlike LitePal's FluentQuery, there is no select or offset, so every column is read and paging
 * can only cut rows from the start.
 */
public class FluentQuery {
    private String[] conditions;
    private String order;
    private String limit;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.find(modelClass, conditions, order, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDb.find(modelClass, conditions, order != null ? order : "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePalDb.find(modelClass, conditions, order != null ? reverse(order) : "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return LitePalDb.count(modelClass, conditions);
    }

    private static String reverse(String order) {
        StringBuilder sb = new StringBuilder();
        for (String part : order.split(",")) {
            String p = part.trim();
            String lower = p.toLowerCase();
            if (lower.endsWith(" desc")) {
                p = p.substring(0, p.length() - 5) + " asc";
            } else if (lower.endsWith(" asc")) {
                p = p.substring(0, p.length() - 4) + " desc";
            } else {
                p = p + " desc";
            }
            sb.append(sb.length() > 0 ? ", " : "").append(p);
        }
        return sb.toString();
    }
}
