package com.lanbedor.upload

/**
 * The upload engine a bound UploadService runs; UploadEngineImpl is the one the service builds,
 * and its users reach it through that type.
 */
interface UploadEngine
