package com.meldatec.baselibrary.entity;

/**
 * 查询余额结果
 */
public class SdkSelectBalanceResult {
}
