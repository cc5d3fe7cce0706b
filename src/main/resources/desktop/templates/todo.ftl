<div class="panel panel-default" data-column="todo">
	<div class="panel-heading">待办</div>
	<ul class="list-group"></ul>
</div>
