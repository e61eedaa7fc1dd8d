package com.norrilin.nnleraylib.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Base of the project's stored beans: rows kept by LitePal (save, delete, update, saveOrUpdate).
 */
public class LrLitePalSupport extends LitePalSupport {
}
