/*
 * Contract for a database engine: insert, delete, update, count and query entities, including
 * queries built with a QueryBuilder.
 */
package app.db;

import java.util.ArrayList;

import orm.AddCartListener;
import orm.QueryBuilder;

public interface DbEngine {



    long insert(Object entity);




    int delete(Object t);


    int update(Object entity);



    <T> ArrayList<T> queryAll(Class<T> clazz);


    int count(AddCartListener tAddCartListener);

    <T> ArrayList<T> query(QueryBuilder<T> qb);



}
