/*
 * Empty marker interface; JsonResponseList accepts only item types that implement it.
 */
package com.garlator.artbasel.json.model

interface JsonModel
