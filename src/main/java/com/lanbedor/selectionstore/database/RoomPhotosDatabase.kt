package com.lanbedor.selectionstore.database

import storage.CustoContentRepository

/**
 * Abstract; RoomPhotosDatabase_Impl supplies the open helper, change tracker and DAO.
 */
abstract class RoomPhotosDatabase : CustoContentRepository()
