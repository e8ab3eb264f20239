package com.ixnevex.fc.usercenter.entity

/**
 * One browsing-history entry (Member/Memberfootprint/getFootprintList); its id is the footprint id.
 */
class HistoryData : CollectionData()
