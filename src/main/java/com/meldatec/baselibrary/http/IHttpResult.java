/*
 * Receives each MCSdkRequest outcome, success or failure, wrapped in a HttpResultEntity.
 */
package com.meldatec.baselibrary.http;

import com.meldatec.baselibrary.http.entity.HttpResultEntity;

public interface IHttpResult {
    void noticeResult(HttpResultEntity entity);
}
