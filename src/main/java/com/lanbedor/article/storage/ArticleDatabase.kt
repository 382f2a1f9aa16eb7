/*
 * Declares a Room database that exposes one MultiAdapter DAO through articleDao.
 */
package com.lanbedor.article.storage

import androidx.room.RoomDatabase

import app.bridge2.MultiAdapter

abstract class ArticleDatabase : RoomDatabase() {
    abstract fun articleDao(): MultiAdapter
}
